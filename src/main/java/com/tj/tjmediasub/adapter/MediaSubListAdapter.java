/*
 * List adapter for media account rows. Each row binds the avatar, name and introduction, and shows
 * the subscribe-button text from the subscription flag. Taps on the button go to the owner's child
 * click listener.
 */
package com.tj.tjmediasub.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjrr.bean.MediaSelfSubDetailBean;
import com.tj.tjmediasub.R;

import java.util.List;

/**
 * 媒体号列表：头像、名称、简介和订阅按钮（子项 tv_sub）
 */
public class MediaSubListAdapter extends BaseQuickAdapter<MediaSelfSubDetailBean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data, so the owner's later changes to that list are
     * what the adapter shows.
     */
    public MediaSubListAdapter(List<MediaSelfSubDetailBean> data) {
        super(R.layout.tjmedia_item_media, data);
        // Makes tv_sub a child click target so the owning screen can handle subscribe taps apart
        // from row taps.
        addChildClickViewIds(R.id.tv_sub);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaSelfSubDetailBean item) {
        // The avatar is loaded as a circle from the bean's image path.
        GlideUtils.loadCircleImage((ImageView) holder.getView(R.id.iv_photo), item.getLconImagePath());
        // A flag of 1 shows the subscribed text; any other value shows the not-subscribed text.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_info, item.getIntroduce())
                .setText(R.id.tv_sub, item.getIsubscribe() == 1 ? R.string.tjmediasub_issub_text : R.string.tjmediasub_nosub_text);
    }
}
