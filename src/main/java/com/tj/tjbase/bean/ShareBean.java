/*
 * Immutable share payload holding the title, the text, the image address and the link the share
 * opens. All four are fixed in the constructor, with no setters.
 */
package com.tj.tjbase.bean;

/**
 * 分享内容
 */
public class ShareBean {

    private String title;
    private String content;
    private String shareImgUrl;
    private String contentUrl;

    public ShareBean(String title, String content, String shareImgUrl, String contentUrl) {
        this.title = title;
        this.content = content;
        this.shareImgUrl = shareImgUrl;
        this.contentUrl = contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
