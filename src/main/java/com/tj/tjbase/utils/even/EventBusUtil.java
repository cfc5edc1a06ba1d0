/*
 * Wraps the default EventBus. The isRegistered checks let register and unregister be called
 * repeatedly, since EventBus throws on a duplicate registration.
 */
package com.tj.tjbase.utils.even;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册、注销与发送
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(EventMessage message) {
        // Delivers the message to subscribers of EventMessage.
        EventBus.getDefault().post(message);
    }
}
