/*
 * Holds the live id that keys one stream's saved push settings, and exposes only that id.
 */
package com.tj.tjanchorshow.push.bean;

/**
 * 一场直播的推流设置，按直播 id 存取（SaveConfig）
 */
public class LiveConfig {

    private int liveId;

    public int getLiveId() {
        return liveId;
    }
}
