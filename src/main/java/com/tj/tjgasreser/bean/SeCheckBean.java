package com.tj.tjgasreser.bean;

/**
 * 燃气主页的"安检预约"入口
 */
public class SeCheckBean {
}
