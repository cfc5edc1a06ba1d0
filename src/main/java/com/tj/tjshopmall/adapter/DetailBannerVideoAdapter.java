/*
 * Shows the pages of a banner on a detail screen. The first page plays a video when its bean has a
 * play URL, and every other page shows a still image. The banner library gets the layout from
 * getLayoutId and builds an ItemViewVideoHolder through createViewHolder. onBind then hands each
 * bean to the holder's bindData. The stored Context is used only to build the video thumbnail
 * view.
 */
package com.tj.tjshopmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.BannerVideoImageBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class DetailBannerVideoAdapter extends BaseBannerAdapter {

    public final static String TAG = DetailBannerVideoAdapter.class.getSimpleName();

    /**
     * Held only so bindData can create the thumbnail ImageView for the video player.
     */
    private Context context;


    public DetailBannerVideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onBind(BaseViewHolder holder, Object data, int position, int pageSize) {
        // Binding goes through the holder, which casts the Object data to BannerVideoImageBean.
        holder.bindData(data, position, pageSize);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        // The viewType is ignored, so every page gets the same holder type.
        return new ItemViewVideoHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        // One layout holds both the image and the video player, and the holder switches between
        // them by visibility.
        return R.layout.item_banner_imgvideo_layout;
    }


    /**
     * Holds both views of the shared layout and shows exactly one of them for each bind.
     */
    private class ItemViewVideoHolder extends BaseViewHolder<BannerVideoImageBean> {

        private JImageView image;
        private VodVideoPlayer vodVideoPlayer;

        public ItemViewVideoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ad_iv);
            vodVideoPlayer = itemView.findViewById(R.id.video_player);

        }

        @Override
        public void bindData(BannerVideoImageBean bannerModel, int position, int pageSize) {


            // A video is shown only for the first page, and only when its play URL is non-empty.
            // For example, position 0 with an empty URL, or position 1 with a URL, both fall
            // through to the image branch.
            if (position == 0 && !TextUtils.isEmpty(bannerModel.getVideoPlayUrl())) {

                vodVideoPlayer.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);

                if (vodVideoPlayer != null) {

                    // Tapping the player's centre start control begins playback through
                    // startPlayLogic.
                    vodVideoPlayer.centerStartListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vodVideoPlayer.startPlayLogic();
                        }
                    });


                    // Playback options are applied to the player by build(). The onPrepared
                    // callback only defers to the base callback.
                    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    gsyVideoOptionBuilder.setAutoFullWithSize(true)
                            .setIsTouchWiget(true)
                            .setShowFullAnimation(false)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);

                                }
                            }).build(vodVideoPlayer);

                    // A new centre-cropped thumbnail is created on each bind and loaded from the
                    // same picsUrl as the image pages, so the first frame area shows the banner
                    // picture before playback.
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadImage(imageView, bannerModel.getPicsUrl());
                    vodVideoPlayer.setThumbImageView(imageView);

                    // The back and fullscreen controls are hidden because the player sits inline
                    // in the banner.
                    vodVideoPlayer.getBackButton().setVisibility(View.GONE);
                    vodVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

                    // Only the play URL is filled in the model, and setUp hands it to the player.
                    VodVideoModel videoModel = new VodVideoModel("", bannerModel.getVideoPlayUrl(), "", false);

                    vodVideoPlayer.setUp(videoModel);
                }


            } else {
                // Both visibilities are set on every bind because holders are reused between
                // pages.
                GlideUtils.loadImage(image, bannerModel.getPicsUrl());
                vodVideoPlayer.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
            }
        }
    }


}
