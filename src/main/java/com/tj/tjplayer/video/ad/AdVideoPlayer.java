/*
 * Ad player that uses the separate GSYVideoADManager instead of the main GSYVideoManager, so an
 * ad's playback state is kept apart from the main player's. It inflates its own layout, finds the
 * ad bar, and sets a Glide-loaded cover before calling the base setUp.
 */
package com.tj.tjplayer.video.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * 广告播放器（片头、启动广告），由 GSYVideoADManager 管理，与正片播放器互不影响
 */
public class AdVideoPlayer extends BaseVideoPlayer {
    private LinearLayout adDown;

    public AdVideoPlayer(Context context) {
        super(context);
    }

    public AdVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AdVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_ad;
    }

    @Override
    protected void init(Context context) {
        // The layout is inflated by super.init, so the ad bar can only be looked up afterwards.
        super.init(context);
        adDown = findViewById(R.id.ll_ad_down);
    }

    @Override
    protected GSYVideoManager getGSYVideoManager() {
        // Returning the ad manager here sends every base-class playback call, and the mute setting
        // below, to the ad instance.
        return GSYVideoADManager.instance();
    }

    /**
     * 封面为广告的图片
     */
    public boolean setUp(AdVideoModel model) {
        // A new ImageView is made as the cover on every call.
        ImageView thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide is bound to the application context, so the image load is not tied to one
        // activity's lifecycle.
        Glide.with(getContext().getApplicationContext()).load(model.getImgUrl()).into(thumb);
        setThumbImageView(thumb);
        // Ads are set up without cache-while-playing.
        return setUp(model, false);
    }

    /**
     * “广告”标识栏
     */
    public LinearLayout getAdDown() {
        return adDown;
    }

    /**
     * Changes mute on the ad manager only.
     */
    public void setNeedVolumeMute(boolean needVolumeMute) {
        getGSYVideoManager().setNeedMute(needVolumeMute);
    }
}
