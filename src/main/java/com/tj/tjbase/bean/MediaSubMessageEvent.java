/*
 * Bus event for media-account subscriptions: the key constants name the two channels, and an
 * instance carries one subscribed id with its new state.
 */
package com.tj.tjbase.bean;

/**
 * 媒体号订阅事件（LiveEventBus）
 */
public class MediaSubMessageEvent {

    /** 某个媒体号的订阅状态改变，内容为 MediaSubMessageEvent */
    public static final String REFRESH_MEDIA_SUB_STATE = "REFRESH_MEDIA_SUB_STATE";
    /** 关注列表需要刷新，内容为 String */
    public static final String REFRESH_MEDIA_SUB_FOLLOW = "REFRESH_MEDIA_SUB_FOLLOW";

    private int subId;
    private int subState;

    /**
     * Immutable; subState is passed through exactly as given.
     */
    public MediaSubMessageEvent(int subId, int subState) {
        this.subId = subId;
        this.subState = subState;
    }

    public int getSubId() {
        return subId;
    }

    public int getSubState() {
        return subState;
    }
}
