/*
 * Label with an id and a name. check is the only mutable field, and the message screen flips it so
 * that one label at a time is highlighted.
 */
package com.tj.tjjrr.bean;

/**
 * 留言板的标签，check 为当前选中的标签
 */
public class MediaTagsLabelBean {

    private int id;
    private String name;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
