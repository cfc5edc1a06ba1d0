/*
 * Read-only holder for one special topic: display title, summary and image, four share fields, a
 * publish time kept as a string, and the contents the topic groups.
 */
package com.torvevo.jurong.bean;

import java.util.List;

/**
 * 专题
 */
public class Special {

    private String title;
    private String summary;
    private String imgUrl;
    private String shareTitle;
    private String shareSubTitle;
    private String shareUrl;
    private String shareImg;
    private String publishTime;
    /**
     * Unlike the two column lists elsewhere, this field has no default, so getContentList returns
     * null when it was never set.
     */
    private List<Content> contentList;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public List<Content> getContentList() {
        return contentList;
    }
}
