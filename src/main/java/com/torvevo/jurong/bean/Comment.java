package com.torvevo.jurong.bean;

import java.io.Serializable;

/**
 * 内容的一条评论
 */
public class Comment implements Serializable {

    private String id;
    private int topCount;

    public String getId() {
        return id;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }
}
