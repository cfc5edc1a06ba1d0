/*
 * Stand-in for GSYVideoPlayer (not served by any registry): knows the player that plays now (a
 * new start resets the one before) and pauses, resumes or releases it; finds a fullscreen copy
 * in the activity to leave fullscreen on back.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager VIDEO_MANAGER = new GSYVideoManager();
    private GSYBaseVideoPlayer playing;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return VIDEO_MANAGER;
    }

    public static void onPause() {
        VIDEO_MANAGER.pauseVideo();
    }

    public static void onResume() {
        VIDEO_MANAGER.resumeVideo();
    }

    public static void onResume(boolean seek) {
        VIDEO_MANAGER.resumeVideo();
    }

    public static void releaseAllVideos() {
        VIDEO_MANAGER.setPlaying(null);
    }

    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYBaseVideoPlayer) child).onBackFullscreen();
                return true;
            }
        }
        return false;
    }

    public void setPlaying(GSYBaseVideoPlayer player) {
        if (playing != null && playing != player) {
            playing.onVideoReset();
        }
        playing = player;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    protected void pauseVideo() {
        if (playing != null) {
            playing.onVideoPause();
        }
    }

    protected void resumeVideo() {
        if (playing != null) {
            playing.onVideoResume();
        }
    }
}
