/*
 * One row in the channel list: an id to fetch its details with, plus a cover image and a name.
 */
package com.tj.tjaudio.bean;

/**
 * 列表里的一个直播频道
 */
public class ListChannelAudioListBean {

    private int id;
    private String imageUrl;
    private String name;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
