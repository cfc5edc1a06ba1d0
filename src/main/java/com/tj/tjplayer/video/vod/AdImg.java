/*
 * Pause-ad image data: id, image path, title and target URL, all mutable.
 */
package com.tj.tjplayer.video.vod;

/**
 * 暂停广告图
 */
public class AdImg {
    private int id;
    private String imgPath;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
