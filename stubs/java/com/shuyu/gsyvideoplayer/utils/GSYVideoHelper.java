/*
 * Stand-in for GSYVideoPlayer (not served by any registry): the helper of list fragments for the
 * one player that plays in a list, and for its small floating window. A plain stand-in: it
 * applies the options to the player and keeps the play position and tag (-1 and "" when nothing
 * plays) and whether the small window is asked for; it draws no window.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.graphics.Point;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {
    private final StandardGSYVideoPlayer player;
    private int playPosition = -1;
    private String playTAG = "";
    private boolean isSmall;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.player = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        builder.build(player);
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTAG;
    }

    public boolean isSmall() {
        return isSmall;
    }

    public boolean isFull() {
        return player.getFullWindowPlayer() != null;
    }

    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        isSmall = true;
    }

    public void smallVideoToNormal() {
        isSmall = false;
    }

    public void releaseVideoPlayer() {
        player.release();
        playPosition = -1;
        playTAG = "";
        isSmall = false;
    }

    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
    }
}
