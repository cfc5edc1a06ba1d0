package com.tj.tjuser;

/**
 * 我的积分
 */
public class UserIntegralActivity extends UserPlainActivity {
}
