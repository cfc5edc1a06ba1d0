package com.tj.tjuser;

/**
 * 意见反馈
 */
public class UserFeedbackActivity extends UserPlainActivity {
}
