/*
 * Ad block inside a detail page, filled from JSON by Gson as part of Content; it has no setters,
 * so its fields come only from the reply.
 */
package com.torvevo.jurong.bean;

import java.io.Serializable;

/**
 * 详情页里的广告：有链接时打开链接，否则以富文本 adText 打开
 */
public class Ad implements Serializable {

    private String title;
    private String link;
    private String adText;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getAdText() {
        return adText;
    }
}
