/*
 * Ad video data: the base title and URL, plus a fixed cover image URL and a click-through link.
 */
package com.tj.tjplayer.video.ad;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * 广告视频：标题、视频地址、封面图，点击时打开的链接
 */
public class AdVideoModel extends BaseVideoModel {
    /**
     * Cover image, set only in the constructor.
     */
    private final String imgUrl;
    /**
     * Click-through target. It stays null until setLinkUrl is called.
     */
    private String linkUrl;

    public AdVideoModel(String title, String url, String imgUrl) {
        super(title, url);
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
