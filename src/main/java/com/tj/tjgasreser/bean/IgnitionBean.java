package com.tj.tjgasreser.bean;

/**
 * 燃气主页的"点火调试"入口
 */
public class IgnitionBean {
}
