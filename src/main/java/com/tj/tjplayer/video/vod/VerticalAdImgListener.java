/*
 * Called when the pause ad image is tapped.
 */
package com.tj.tjplayer.video.vod;

/**
 * 点击了暂停广告图
 */
public interface VerticalAdImgListener {
    void onClickAdImgListener();
}
