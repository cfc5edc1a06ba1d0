package com.tj.tjuser;

/**
 * 登录（要结果的入口 launchUserLoginForResult 打开），同 UserLoginSimActivity
 */
public class UserLoginActivity extends UserLoginSimActivity {
}
