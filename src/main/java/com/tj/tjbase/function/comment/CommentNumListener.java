/*
 * A single callback, with no arguments, for a tap on CommentNumLayout.
 */
package com.tj.tjbase.function.comment;

/**
 * 点击评论数
 */
public interface CommentNumListener {
    void onClickCommentNumListener();
}
