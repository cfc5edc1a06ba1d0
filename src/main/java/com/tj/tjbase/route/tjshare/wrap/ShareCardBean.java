/*
 * Holds the five strings passed to TJShareProvider.launchNewsCardActivity. The fields are set only
 * by the constructor, and the class is Serializable, so it can be stored as a serializable extra.
 */
package com.tj.tjbase.route.tjshare.wrap;

import java.io.Serializable;

/**
 * 新闻卡片的内容：标题、摘要、发布时间、图片、分享链接
 */
public class ShareCardBean implements Serializable {

    private String shareTitle;
    private String shareContent;
    private String pushTime;
    private String shareImgUrl;
    private String shareUrl;

    /**
     * Values are stored as given, nulls included. The order is title, content, time, image url,
     * share url, and the compiler will not catch two swapped strings.
     */
    public ShareCardBean(String shareTitle, String shareContent, String pushTime, String shareImgUrl, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.pushTime = pushTime;
        this.shareImgUrl = shareImgUrl;
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
