package com.tj.tjuser;

/**
 * 我的评论
 */
public class UserCommentActivity extends UserPlainActivity {
}
