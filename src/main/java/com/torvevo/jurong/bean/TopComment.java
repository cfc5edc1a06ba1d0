/*
 * Read-only holder for just the id of a liked comment.
 */
package com.torvevo.jurong.bean;

/**
 * 已点赞的评论
 */
public class TopComment {

    private String commentId;

    public String getCommentId() {
        return commentId;
    }
}
