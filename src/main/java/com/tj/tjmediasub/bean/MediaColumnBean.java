/*
 * One home tab: the id picks the fragment, and the name is the tab title.
 */
package com.tj.tjmediasub.bean;

/**
 * 媒体号首页的一个标签页：1 最新，2 关注
 */
public class MediaColumnBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
