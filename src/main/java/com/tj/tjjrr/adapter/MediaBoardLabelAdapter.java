/*
 * Shows message labels as text colored by each bean's check flag. The owning screen sets the flag,
 * and this adapter only reads it.
 */
package com.tj.tjjrr.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjjrr.R;
import com.tj.tjjrr.bean.MediaTagsLabelBean;

import java.util.List;

/**
 * 留言板的标签，选中的标签用蓝色
 */
public class MediaBoardLabelAdapter extends BaseQuickAdapter<MediaTagsLabelBean, BaseViewHolder> {

    public MediaBoardLabelAdapter(List<MediaTagsLabelBean> data) {
        super(R.layout.tjjrr_item_board_label, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaTagsLabelBean item) {
        // The color is recomputed on every bind, so after the flags change, refreshing the list is
        // enough to move the highlight.
        holder.setText(R.id.tv_label, item.getName())
                .setTextColorRes(R.id.tv_label, item.isCheck() ? R.color.tjmediasub_messageboard_blue : R.color.tjmediasub_color_646464);
    }
}
