/*
 * Callbacks for three header actions: all accounts, login, and my subscriptions.
 */
package com.tj.tjjrr.listeners;

/**
 * 关注页头部的入口：全部媒体号、登录、我的订阅（或全部媒体号）
 */
public interface OnClickMediaMoreLoginListener {

    void onItemClickMediaMore();

    void onItemClickLogin();

    void onItemClickMediaMySubMore();
}
