/*
 * Message record read through getters only; a null or empty reply is what the list adapter uses to
 * hide the reply line.
 */
package com.tj.tjjrr.bean;

/**
 * 一条留言：留言人、标签、时间、内容，以及回复（没有回复时为空）
 */
public class MediaMyLamEntitytem {

    private int id;
    private String nickname;
    private String labelName;
    private String createTime;
    private String content;
    private String reply;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
