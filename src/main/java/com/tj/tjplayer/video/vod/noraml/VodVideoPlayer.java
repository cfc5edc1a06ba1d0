/*
 * On-demand player. setStateAndUi decides on every state change whether the center start button
 * and the pause-ad image are shown. The image is shown only while paused, and only if an
 * AdImgDataListener has been set; that listener is then called so the caller can fill the image.
 * Taps on the image go to the VerticalAdImgListener.
 */
package com.tj.tjplayer.video.vod.noraml;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.vod.AdImgDataListener;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;

/**
 * 点播播放器：未播放和播完时显示中间的开始键；暂停时显示暂停广告图（设了 AdImgDataListener 时）
 */
public class VodVideoPlayer extends BaseVideoPlayer {
    /**
     * Both views come from the layout in init, so they are null until the base constructor has run
     * init.
     */
    private ImageView centerStart;
    private ImageView adImageView;
    private AdImgDataListener adImgDataListener;
    private VerticalAdImgListener onClickAdImgListener;

    public VodVideoPlayer(Context context) {
        super(context);
    }

    public VodVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VodVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_vod;
    }

    @Override
    protected void init(Context context) {
        // Views are looked up after super.init, which inflates the layout.
        super.init(context);
        centerStart = findViewById(R.id.center_start);
        adImageView = findViewById(R.id.iv_ad_img);
        adImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so it can be set or replaced after init.
                if (onClickAdImgListener != null) {
                    onClickAdImgListener.onClickAdImgListener();
                }
            }
        });
    }

    public boolean setUp(VodVideoModel model) {
        // Uses the model's own cache flag instead of a value from the caller.
        return setUp(model, model.isCacheWithPlay());
    }

    @Override
    protected void setStateAndUi(int state) {
        // The base UI update runs first, and these two views are adjusted on top of it.
        super.setStateAndUi(state);
        // The center button shows before playback (NORMAL) and after completion (AUTO_COMPLETE).
        // In other states it is INVISIBLE, which keeps its space.
        boolean stopped = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE;
        setViewShowState(centerStart, stopped ? VISIBLE : INVISIBLE);
        // Without an AdImgDataListener the ad view stays GONE even when paused.
        boolean showAd = state == CURRENT_STATE_PAUSE && adImgDataListener != null;
        setViewShowState(adImageView, showAd ? VISIBLE : GONE);
        if (showAd) {
            // Runs on every entry into the paused state, so the caller reloads or refreshes the
            // image each time.
            adImgDataListener.onAdImgDataListener();
        }
    }

    /**
     * Uses the view found in init, so it must be called after construction.
     */
    public void centerStartListener(OnClickListener listener) {
        centerStart.setOnClickListener(listener);
    }

    public void setAdImgDataListener(AdImgDataListener adImgDataListener) {
        this.adImgDataListener = adImgDataListener;
    }

    public void setOnClickAdImgListener(VerticalAdImgListener onClickAdImgListener) {
        this.onClickAdImgListener = onClickAdImgListener;
    }

    /**
     * Gives the caller the ad view to load the pause-ad image into.
     */
    public ImageView getAdImageVIew() {
        return adImageView;
    }
}
