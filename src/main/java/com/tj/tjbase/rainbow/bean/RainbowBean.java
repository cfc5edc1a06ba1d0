/*
 * Holds one row of the column list. The constructor fixes idx, nodeId, menuId, subId and the row
 * type. The content fields have no setters and are only read by view holders. contentType and
 * fromFlag are turned into TypeContent and TypeFlag on each read.
 */
package com.tj.tjbase.rainbow.bean;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;

/**
 * 栏目列表（彩虹列表）的一行。itemType 决定行的样式，例如 "1_12_1" 网页链接、"1_9_1" 视频；
 * 其余字段由接口数据解析得到。
 */
public class RainbowBean {

    private int idx;
    private int nodeId;
    private int menuId;
    private int subId;
    /**
     * The only constructor field with a setter, so a row can be switched to another style later;
     * RainbowContentTypeFactory compares such strings to pick a layout.
     */
    private String itemType;

    private int id;
    private int contentId;
    private int contentType;
    private int fromFlag;
    private String title;
    private String imgUrl;
    private String source;
    private String publishTime;
    private String videoUrl;

    public RainbowBean(int idx, int nodeId, int menuId, int subId, String itemType) {
        this.idx = idx;
        this.nodeId = nodeId;
        this.menuId = menuId;
        this.subId = subId;
        this.itemType = itemType;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    /**
     * Converts on every call; what an unknown code maps to is decided by TypeContent.valueOf.
     */
    public TypeContent getTypeContent() {
        return TypeContent.valueOf(contentType);
    }

    public TypeFlag getTypeFlag() {
        return TypeFlag.valueOf(fromFlag);
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSource() {
        return source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
