/*
 * Callbacks for the logged-out mine header: phone, QQ, WeChat and Weibo login.
 */
package com.tj.tjuser.listeners;

/**
 * 我的页面未登录时的登录入口：手机号、QQ、微信、微博
 */
public interface OnMineLoginClickListener {
    void onClickLoginPhone();

    void onClickLoginQQ();

    void onClickLoginWeixin();

    void onClickLoginWeibo();
}
