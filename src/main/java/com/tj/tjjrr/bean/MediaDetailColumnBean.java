/*
 * Holds a column id and name behind getters only; the class itself has no setters.
 */
package com.tj.tjjrr.bean;

/**
 * 媒体号的内容栏目
 */
public class MediaDetailColumnBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
