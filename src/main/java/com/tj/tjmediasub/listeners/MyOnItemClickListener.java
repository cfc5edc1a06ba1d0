/*
 * Receives the tapped view and the adapter position of the tapped item.
 */
package com.tj.tjmediasub.listeners;

import android.view.View;

/**
 * 点击列表的一项（新闻列表里推荐媒体号的订阅按钮）
 */
public interface MyOnItemClickListener {

    void onItemClick(View view, int position);
}
