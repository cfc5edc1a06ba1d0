/*
 * Stand-in for GSYVideoPlayer (not served by any registry): the player callbacks the app listens
 * for, each a no-op to override. objects[0] is the title, objects[1] the player.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onClickBlank(String url, Object... objects) {
    }

    public void onQuitSmallWidget(String url, Object... objects) {
    }
}
