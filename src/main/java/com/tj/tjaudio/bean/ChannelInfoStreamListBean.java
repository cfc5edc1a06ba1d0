/*
 * One stream address of a channel, where isIsdefault tells whether this entry is picked by
 * default.
 */
package com.tj.tjaudio.bean;

/**
 * 频道的一路直播流，isdefault 为默认播放的一路
 */
public class ChannelInfoStreamListBean {

    private String streamURL;
    private boolean isdefault;

    public String getStreamURL() {
        return streamURL;
    }

    public boolean isIsdefault() {
        return isdefault;
    }
}
