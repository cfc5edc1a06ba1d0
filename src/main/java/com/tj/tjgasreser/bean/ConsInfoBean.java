/*
 * One label/value line; GasReserParse.row fills four of these from a user-info response for
 * display.
 */
package com.tj.tjgasreser.bean;

/**
 * 燃气用户信息的一行：标题和值
 */
public class ConsInfoBean {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
