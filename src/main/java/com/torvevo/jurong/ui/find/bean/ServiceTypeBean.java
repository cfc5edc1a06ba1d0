/*
 * Plain holder for a category heading with getters and setters; setMore writes the isMore field
 * that isMore() reads back.
 */
package com.torvevo.jurong.ui.find.bean;

/**
 * 服务分类标题：分类 id、名字，是否显示“更多”
 */
public class ServiceTypeBean {
    private int id;
    private String name;
    private boolean isMore;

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

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
