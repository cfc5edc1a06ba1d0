/*
 * Read-only media account detail exposed through getters only.
 */
package com.tj.tjjrr.bean;

/**
 * 媒体号：名称、简介、头像与封面、当前用户是否已订阅（1 已订阅）、订阅数、分享地址
 */
public class MediaSelfSubDetailBean {

    private int id;
    private String name;
    private String introduce;
    private String lconImagePath;
    private String imagePath;
    /**
     * Kept as an int rather than a boolean, so callers compare it with 1.
     */
    private int isubscribe;
    private int subscribeNum;
    private String shareUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getIsubscribe() {
        return isubscribe;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
