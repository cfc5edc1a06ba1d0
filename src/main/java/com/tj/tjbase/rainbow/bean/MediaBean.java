/*
 * Holds one recommended self-media account. Only the subscription state has a setter, so it can
 * change after loading while the id, name and image URL stay fixed.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 推荐的自媒体号：id、名称、头像和订阅状态（1 已订阅）
 */
public class MediaBean {

    private int id;
    private String name;
    private String imageUrl;
    private int isSubscribe;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
