/*
 * Record of one category entry: id, name and image. The id and name have setters, so a caller can
 * build or adjust an entry, while the image can only be read.
 */
package com.tj.tjshopmall.bean;

/**
 * 首页分类（金刚区）
 */
public class ShopClassifyBean {
    private String class_id;
    private String class_name;
    private String class_image;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_image() {
        return class_image;
    }
}
