/*
 * Read-only record of one service in a list: the service's id, name and picture, plus the names of
 * its store and category.
 */
package com.tj.tjshopmall.bean;

/**
 * 首页服务列表
 */
public class ShopServiceBean {
    private String group_id;
    private String group_name;
    private String group_pic;
    private String store_name;
    private String class_name;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getClass_name() {
        return class_name;
    }
}
