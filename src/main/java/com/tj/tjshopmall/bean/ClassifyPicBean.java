/*
 * Read-only service item with group id, name, picture, type, store name and introduction. Every
 * field is a string with a getter only, so group_type and group_id are compared as text.
 */
package com.tj.tjshopmall.bean;

/**
 * 分类页、商家首页的服务项目
 */
public class ClassifyPicBean {
    private String group_id;
    private String group_name;
    private String group_pic;
    private String group_type;
    private String store_name;
    private String group_intro;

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

    public String getStore_name() {
        return store_name;
    }

    public String getGroup_intro() {
        return group_intro;
    }
}
