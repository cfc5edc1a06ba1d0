package com.tj.tjuser;

/**
 * 我的活动
 */
public class UserHuodongActivity extends UserPlainActivity {
}
