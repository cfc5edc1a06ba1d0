/*
 * Callbacks for the logged-in mine header: opening user info and checking in.
 */
package com.tj.tjuser.listeners;

import android.view.View;

/**
 * 我的页面已登录时的顶部：点头像看个人信息，点签到
 */
public interface OnMineUserTopClickListener {
    void onClickUserInfo();

    /**
     * @param isBookin 今天是否已签到
     */
    void onClickBookin(View v, boolean isBookin);
}
