/*
 * Base player on StandardGSYVideoPlayer. It supplies the shared layout, sets up from a
 * BaseVideoModel, and picks the start-button icon from the current state. The ad and on-demand
 * players extend it.
 */
package com.tj.tjplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjplayer.R;

/**
 * 播放器基类：按 BaseVideoModel 设置标题与地址；播放时开始键显示暂停图标，否则显示播放图标
 */
public class BaseVideoPlayer extends StandardGSYVideoPlayer {

    public BaseVideoPlayer(Context context) {
        super(context);
    }

    public BaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_base;
    }

    /**
     * Passes the model's URL and title, along with the cache flag, to GSYVideoPlayer's setUp(url,
     * cacheWithPlay, title).
     */
    public boolean setUp(BaseVideoModel model, Boolean cacheWithPlay) {
        return setUp(model.getUrl(), cacheWithPlay, model.getTitle());
    }

    @Override
    protected void updateStartImage() {
        // The icon changes only when the start button is an ImageView. While playing it shows the
        // pause icon; in every other state it shows the play icon.
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.mipmap.tjplayer_live_pause : R.mipmap.tjplayer_live_play);
        }
    }
}
