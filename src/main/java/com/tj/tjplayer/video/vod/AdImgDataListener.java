/*
 * Called when the paused player shows its ad view, so the caller can load the image.
 */
package com.tj.tjplayer.video.vod;

/**
 * 暂停时要显示暂停广告图：由调用者把图片加载进 getAdImageVIew()
 */
public interface AdImgDataListener {
    void onAdImgDataListener();
}
