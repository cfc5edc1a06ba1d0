/*
 * Callback that receives the id of the media account that was clicked.
 */
package com.tj.tjjrr.listeners;

/**
 * 点击媒体号（参数是媒体号 id）
 */
public interface OnClickMediaDetailListener {

    void onItemClickMediaDetail(int id);
}
