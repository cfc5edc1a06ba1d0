/*
 * Lists message entries and forwards every row tap, with that row's entry, to the
 * OnClickMediaPlayListener given at construction; that listener must not be null.
 */
package com.tj.tjjrr.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjjrr.R;
import com.tj.tjjrr.bean.MediaMyLamEntitytem;
import com.tj.tjjrr.listeners.OnClickMediaPlayListener;

import java.util.List;

/**
 * 留言列表：留言人、标签、时间、内容和回复
 */
public class MediaMyLamAdapter extends BaseQuickAdapter<MediaMyLamEntitytem, BaseViewHolder> {

    public MediaMyLamAdapter(List<MediaMyLamEntitytem> data, final OnClickMediaPlayListener listener) {
        super(R.layout.tjjrr_item_my_lam, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItem(position) looks up the entry at click time, so the listener gets the
                // row's current data.
                listener.onItemClickMediaPlay(getItem(position));
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaMyLamEntitytem item) {
        holder.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, item.getLabelName() + "  " + item.getCreateTime())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_reply, "回复：" + item.getReply())
                .setGone(R.id.tv_reply, TextUtils.isEmpty(item.getReply()));
    }
}
