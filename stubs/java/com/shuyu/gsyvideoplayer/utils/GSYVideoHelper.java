/*
 * Stand-in for GSYVideoPlayer (not served by any registry): the helper of list fragments for the
 * one player that plays in a list, and for its small floating window. A plain stand-in: it
 * applies the options to the player and keeps the play position and tag (-1 and "" when nothing
 * plays) and whether the small window is asked for; it draws no window. The list row at the play
 * position and tag holds the player in place of its cover.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {
    private final StandardGSYVideoPlayer player;
    private int playPosition = -1;
    private String playTAG = "";
    private boolean isSmall;
    private GSYVideoHelperBuilder builder;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.player = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
        builder.build(player);
    }

    /** 列表行绑定时调用：播放中的行把播放器放进 container，其余的行放封面并显示播放按钮 */
    public void addVideoPlayer(int position, View cover, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        if (position == playPosition && tag.equals(playTAG)) {
            if (player.getParent() != null) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            container.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            if (cover.getParent() != null) {
                ((ViewGroup) cover.getParent()).removeView(cover);
            }
            container.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setPlayPositionAndTag(int position, String tag) {
        playPosition = position;
        playTAG = tag;
    }

    /** 按选项（地址、标题）播放 */
    public void startPlay() {
        isSmall = false;
        builder.build(player);
        player.startPlayLogic();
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
