/*
 * Stand-in for GSYVideoPlayer (not served by any registry): the manager of ad players, apart from
 * the one of the other players (see GSYVideoManager).
 */
package com.shuyu.gsyvideoplayer;

public class GSYVideoADManager extends GSYVideoManager {
    private static final GSYVideoADManager AD_MANAGER = new GSYVideoADManager();

    public static GSYVideoADManager instance() {
        return AD_MANAGER;
    }

    public static void onPause() {
        AD_MANAGER.pauseVideo();
    }

    public static void onResume() {
        AD_MANAGER.resumeVideo();
    }

    public static void releaseAllVideos() {
        AD_MANAGER.setPlaying(null);
    }
}
