package com.tj.tjuser;

/**
 * 我的活动作品
 */
public class UserHuodongWorkActivity extends UserPlainActivity {
}
