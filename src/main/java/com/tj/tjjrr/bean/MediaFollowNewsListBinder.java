/*
 * Binds one latest-content item in a multi-type list: the publisher's avatar and name, then the
 * title, time and cover image. When the item has a video address and a shared video helper was
 * set, the cover becomes a slot in that helper and the play button starts playback in place.
 * Otherwise the play button is hidden. A row tap opens the content through the app provider and
 * then informs the news listener. A tap on the publisher block sends the publisher id to the
 * detail listener.
 */
package com.tj.tjjrr.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjrr.R;
import com.tj.tjjrr.listeners.OnClickMediaDetailListener;
import com.tj.tjjrr.listeners.OnClickMediaNewsDetailListener;

/**
 * 媒体号的一条最新内容：上面是媒体号（点开详情），下面是标题、时间和图片；点击打开内容，
 * 视频在列表共用的播放器里播放（播放标记与视频行相同，RainbowViewHolder191.TAG）
 */
public class MediaFollowNewsListBinder extends QuickItemBinder<MediaNewestListBean> {

    private final OnClickMediaDetailListener detailListener;
    private final OnClickMediaNewsDetailListener newsDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public MediaFollowNewsListBinder(OnClickMediaDetailListener detailListener, OnClickMediaNewsDetailListener newsDetailListener) {
        this.detailListener = detailListener;
        this.newsDetailListener = newsDetailListener;
        // Registers the publisher block for onChildClick, so a tap there is routed apart from the
        // row-wide onClick.
        addChildClickViewIds(R.id.ll_media);
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjjrr_item_follow_news;
    }

    @Override
    public void convert(@NonNull final BaseViewHolder holder, final MediaNewestListBean data) {
        holder.setText(R.id.tv_name, data.getSmfcName())
                .setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_time, data.getPublishTime());
        GlideUtils.loadCircleImage((ImageView) holder.getView(R.id.iv_photo), data.getSmfcImage());
        ImageView ivImg = holder.getView(R.id.iv_img);
        GlideUtils.loadImage(ivImg, data.getImgUrl());
        View ivPlay = holder.getView(R.id.iv_play);
        // Video handling needs both a video URL and a helper, so without setVideoHelper every row
        // shows as a plain image.
        boolean isVideo = !TextUtils.isEmpty(data.getVideoUrl()) && smallVideoHelper != null;
        ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // Returning early skips registering the row with the helper and attaching the play-button
        // listener.
        if (!isVideo) {
            return;
        }
        // The position is captured at bind time, and the helper tracks this slot by that position
        // together with the shared tag.
        final int position = holder.getAdapterPosition();
        smallVideoHelper.addVideoPlayer(position, ivImg, RainbowViewHolder191.TAG, (FrameLayout) holder.getView(R.id.fl_video), ivPlay);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this row as the play target, then refreshes every row so each rebinds
                // against the new play position before the title and URL are set and playback
                // starts.
                smallVideoHelper.setPlayPositionAndTag(position, RainbowViewHolder191.TAG);
                getAdapter().notifyDataSetChanged();
                gsySmallVideoHelperBuilder.setVideoTitle(data.getTitle()).setUrl(data.getVideoUrl());
                smallVideoHelper.startPlay();
            }
        });
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, MediaNewestListBean data, int position) {
        // The content type and from flag are read from the bean, so getTypeContent() and
        // getTypeFlag() must be non-null for the item to open.
        TJAppProviderImplWrap.getInstance().handleOpenContent(getContext(),
                new BaseContent(data.getId(), data.getContentId(), data.getTypeContent().value(), data.getTypeFlag().getmFromFlag()));
        newsDetailListener.onItemClickMediaNewsDetail(data);
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder holder, @NonNull View view, MediaNewestListBean data, int position) {
        detailListener.onItemClickMediaDetail(data.getSmfcId());
    }
}
