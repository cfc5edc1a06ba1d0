/*
 * Reads the merchant login flag from the default SPUtils store, and answers false when the flag
 * was never saved.
 */
package com.tj.tjbase.bean;

import com.blankj.utilcode.util.SPUtils;

/**
 * 商户登录状态（登录成功时存入 SPUtils 的 "suserlogin"）
 */
public class UserStore {

    public static boolean isUserStoreLoin() {
        return SPUtils.getInstance().getBoolean("suserlogin", false);
    }
}
