/*
 * Reports a tap on a list row with its view and adapter position.
 */
package com.tj.tjuser.listeners;

import android.view.View;

/**
 * 列表项点击，position 为适配器中的位置
 */
public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
