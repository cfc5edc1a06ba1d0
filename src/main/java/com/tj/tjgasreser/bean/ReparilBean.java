package com.tj.tjgasreser.bean;

/**
 * 燃气主页的"报修服务"入口
 */
public class ReparilBean {
}
