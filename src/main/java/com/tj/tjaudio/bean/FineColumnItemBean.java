/*
 * One featured column: id and name are passed on when the column is opened, and imageUrl is its
 * cover.
 */
package com.tj.tjaudio.bean;

/**
 * 一个精品栏目：点开栏目的内容列表
 */
public class FineColumnItemBean {

    private int id;
    private String name;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
