package com.tj.tjbase.bean;

/**
 * 栏目类型：视听页里固定插入的栏目
 */
public enum TypeColumn {
    /** 电视 */
    LIVE,
    /** 广播 */
    RADIO,
    /** 报纸 */
    NEWSPAGER,
    /** 直播间 */
    LIVEROOM,
    /** 活动 */
    HUODONG
}
