/*
 * Event sent when push messages are switched on or off: REFRESH_JPUSH_OPEN_STATE is its bus key,
 * and openState is the new setting.
 */
package com.tj.tjbase.bean;

/**
 * 消息推送开关事件（LiveEventBus）
 */
public class JPushMessageEvent {

    public static final String REFRESH_JPUSH_OPEN_STATE = "REFRESH_JPUSH_OPEN_STATE";

    private boolean openState;

    public JPushMessageEvent(boolean openState) {
        this.openState = openState;
    }

    public boolean isOpenState() {
        return openState;
    }
}
