/*
 * Callback that receives the clicked message entry as its data item.
 */
package com.tj.tjjrr.listeners;

import com.tj.tjjrr.bean.MediaMyLamEntitytem;

/**
 * 点击一条留言
 */
public interface OnClickMediaPlayListener {

    void onItemClickMediaPlay(MediaMyLamEntitytem data);
}
