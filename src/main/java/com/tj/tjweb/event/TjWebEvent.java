package com.tj.tjweb.event;

/**
 * 网页模块的 LiveEventBus 事件
 */
public class TjWebEvent {

    /** 扫一扫（web0103）的结果交给网页，内容为 String */
    public static final String REFRESH_WEB0103 = "REFRESH_WEB0103";
}
