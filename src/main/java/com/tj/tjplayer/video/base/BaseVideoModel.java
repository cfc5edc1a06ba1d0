/*
 * Immutable player input: a title and a play URL, both set only in the constructor.
 */
package com.tj.tjplayer.video.base;

/**
 * 播放器的数据：标题与播放地址
 */
public class BaseVideoModel {
    private final String title;
    private final String url;

    public BaseVideoModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
