package com.tj.tjuser;

/**
 * 忘记密码
 */
public class UserForgetPwdActivity extends UserPlainActivity {
}
