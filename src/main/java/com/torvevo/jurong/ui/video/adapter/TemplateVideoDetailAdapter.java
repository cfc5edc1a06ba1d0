/*
 * Binds the multi-type VideoDetailEntity list of a video detail page. Types 1 and 2 share a text
 * layout, and types 3 and 4 share a row layout. convert picks the fields and visibility for each
 * type, and wires only related-video rows to the listener given at construction.
 */
package com.torvevo.jurong.ui.video.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.video.bean.GetVideoContentById;
import com.torvevo.jurong.ui.video.bean.RelatedList;
import com.torvevo.jurong.ui.video.bean.VideoDetailEntity;
import com.torvevo.jurong.ui.video.listener.VideoClickListener;

import java.util.List;

/**
 * 视频详情页的列表：1 简介，2 “相关视频”标题，3 视频标题，4 一条相关视频（点击交给 VideoClickListener）
 */
public class TemplateVideoDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private VideoClickListener listener;

    public TemplateVideoDetailAdapter(List<MultiItemEntity> data, VideoClickListener listener) {
        super(data);
        this.listener = listener;
        addItemType(1, R.layout.item_video_detail_text);
        addItemType(2, R.layout.item_video_detail_text);
        addItemType(3, R.layout.item_video_detail_related);
        addItemType(4, R.layout.item_video_detail_related);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Every item must be a VideoDetailEntity, or this cast throws ClassCastException.
        VideoDetailEntity entity = (VideoDetailEntity) item;
        switch (entity.getItemType()) {
            case 1:
            case 2:
                holder.setText(R.id.tv_title, entity.getTitle());
                // Bold only for type 2; a type 1 item gets Typeface.NORMAL.
                holder.<TextView>getView(R.id.tv_title).setTypeface(null, entity.getItemType() == 2 ? Typeface.BOLD : Typeface.NORMAL);
                break;
            case 3:
                GetVideoContentById video = entity.getmGetVideoContentById();
                holder.setText(R.id.tv_title, video.getTitle());
                holder.setText(R.id.tv_time, video.getPublishTime());
                // Hides the image view this layout shares with related rows, leaving only the
                // title and time.
                holder.setGone(R.id.iv_img, true);
                break;
            // Catches type 4 and any other value alike, so such items must carry a non-null
            // RelatedList.
            default:
                final RelatedList related = entity.getRelatedList();
                holder.setText(R.id.tv_title, related.getTitle());
                holder.setText(R.id.tv_time, related.getPublishTime());
                GlideUtils.loadImage(holder.getView(R.id.iv_img), related.getImgUrl());
                // Installed on every bind so a recycled row reports the item it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the captured item itself, not a position.
                        listener.onRelatedClickPosition(related);
                    }
                });
                break;
        }
    }
}
