/*
 * Binds a video row. The title and cover are set first, and in-list playback is wired only when
 * both shared video helpers are present. Tapping play records the row's position and TAG in the
 * helper and refreshes the whole list, so each row re-runs addVideoPlayer. It then sets the title
 * and URL on the builder and starts playback.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 视频行：标题和封面，点击播放按钮在列表内播放（列表共用的 GSYVideoHelper，播放标记为 TAG）
 */
public class RainbowViewHolder191 extends BaseRainbowViewHolder {

    /**
     * The tag the helper stores with the playing position. The same string goes to addVideoPlayer
     * and setPlayPositionAndTag so that the helper can match this row type.
     */
    public static final String TAG = "RainbowViewHolder191";

    private TextView tvTitle;
    private FrameLayout flVideo;
    private ImageView ivCover;
    private ImageView ivPlay;

    public RainbowViewHolder191(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_rainbow_1_9_1_layout, parent, false));
        tvTitle = itemView.findViewById(R.id.tv_rainbow_title);
        flVideo = itemView.findViewById(R.id.fl_rainbow_video);
        ivCover = itemView.findViewById(R.id.iv_rainbow_img);
        ivPlay = itemView.findViewById(R.id.iv_rainbow_play);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        GlideUtils.loadImage(ivCover, rainbowBean.getImgUrl());
        if (smallVideoHelper == null || gsySmallVideoHelperBuilder == null) return;
        // Read at bind time and captured by the click handler below.
        final int position = getAdapterPosition();
        // 正在播放的行把播放器放回封面容器
        smallVideoHelper.addVideoPlayer(position, ivCover, TAG, flVideo, ivPlay);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smallVideoHelper.setPlayPositionAndTag(position, TAG);
                if (adapter != null) adapter.notifyDataSetChanged();
                gsySmallVideoHelperBuilder.setVideoTitle(rainbowBean.getTitle()).setUrl(rainbowBean.getVideoUrl());
                smallVideoHelper.startPlay();
            }
        });
    }
}
