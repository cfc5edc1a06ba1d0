/*
 * One comment, mapped by Gson from data.list or from a content's commentList.
 */
package com.torvevo.jurong.bean;

import java.io.Serializable;

/**
 * 内容的一条评论
 */
public class Comment implements Serializable {

    /**
     * A string id, matched with equals by Content.getCommentById.
     */
    private String id;
    private String memberName;
    private String content;
    private int topCount;

    public String getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getContent() {
        return content;
    }

    public int getTopCount() {
        return topCount;
    }

    /**
     * The only setter, so topCount can change after parsing while the other fields stay as read.
     */
    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }
}
