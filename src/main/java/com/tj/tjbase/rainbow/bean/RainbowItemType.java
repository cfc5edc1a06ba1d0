/*
 * Maps each inserted recommendation row type to the string that is stored as a RainbowBean's
 * itemType, as RainbowMediaRecommendBean does for media recommendations.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 列表中插入的推荐行类型
 */
public enum RainbowItemType {
    /**
     * 自媒体推荐
     */
    MEDIA_RECOMMEND("media_recommend"),
    /**
     * 服务推荐
     */
    SERVICE_RECOMMEND("service_recommend");

    private final String type;

    RainbowItemType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
