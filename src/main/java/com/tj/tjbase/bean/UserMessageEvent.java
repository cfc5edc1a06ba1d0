/*
 * Carries a login or logout notice posted on the REFRESH_USER_LOGIN_STATE channel. The receiver
 * reads getLoginState and compares it with REFRESH_USER_LOGIN_SUC or REFRESH_USER_OUT_LOGIN.
 */
package com.tj.tjbase.bean;

/**
 * 用户登录状态事件（LiveEventBus）
 */
public class UserMessageEvent {

    /** 登录或退出，内容为 UserMessageEvent */
    public static final String REFRESH_USER_LOGIN_STATE = "REFRESH_USER_LOGIN_STATE";
    /** 刷新头像，内容为 String */
    public static final String REFRESH_USER_INFO_PHOTO = "REFRESH_USER_INFO_PHOTO";

    public static final int REFRESH_USER_LOGIN_SUC = 1;
    public static final int REFRESH_USER_OUT_LOGIN = 2;

    /**
     * Holds whatever int was passed in, because the constructor does not check it against the two
     * constants.
     */
    private int loginState;

    public UserMessageEvent(int loginState) {
        this.loginState = loginState;
    }

    public int getLoginState() {
        return loginState;
    }
}
