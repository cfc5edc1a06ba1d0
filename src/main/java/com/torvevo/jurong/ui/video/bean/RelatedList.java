/*
 * Read-only data for one related video. With no setters, fields are set only by direct writes, and
 * getters return them as stored: unset ints read 0 and strings read null.
 */
package com.torvevo.jurong.ui.video.bean;

/**
 * 视频详情里的一条相关视频
 */
public class RelatedList {

    private int id;
    private int contentId;
    private int fromFlag;
    private String title;
    private String imgUrl;
    private String publishTime;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
