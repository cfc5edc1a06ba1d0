package com.tj.tjuser;

/**
 * 关于我们
 */
public class UserAboutWebActivity extends UserPlainActivity {
}
