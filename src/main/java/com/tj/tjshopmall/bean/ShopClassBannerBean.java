/*
 * Read-only banner entry pointing to a service: its id, name, picture and type, all strings with
 * getters only.
 */
package com.tj.tjshopmall.bean;

/**
 * 分类页轮播
 */
public class ShopClassBannerBean {
    private String group_id;
    private String group_name;
    private String group_pic;
    private String group_type;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public String getGroup_type() {
        return group_type;
    }
}
