package com.tj.tjbase.bean;

/**
 * 商城事件（LiveEventBus）
 */
public class ShopMallEvent {

    /** 进入商城页并已取得定位权限，内容为 String */
    public static final String REFRESH_SHOW_STATE = "REFRESH_SHOW_STATE";
}
