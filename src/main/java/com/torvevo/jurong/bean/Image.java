/*
 * Read-only holder for one splash-ad image; its fields have getters but no setters, so nothing in
 * this class changes them once set.
 */
package com.torvevo.jurong.bean;

/**
 * 启动图广告的一张图片：显示 durationMS 毫秒；点击时打开 content（有时）或 linkUrl
 */
public class Image {

    private String imgUrl;
    private String linkUrl;
    private int durationMS;
    private Content content;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getDurationMS() {
        return durationMS;
    }

    public Content getContent() {
        return content;
    }
}
