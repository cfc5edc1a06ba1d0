/*
 * Adds to MuColumnAdapter a Column tag on each bound cell and one shared click listener, so that
 * listener can tell cells apart by their tag.
 */
package com.torvevo.jurong.ui.video.adapter;

import android.app.Activity;
import android.view.View;

import com.torvevo.jurong.bean.Column;
import com.torvevo.jurong.ui.composite.adapter.MuColumnAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频子栏目宫格：栏目图标和名称，条目的 tag 为栏目
 */
public class ChildTabAdapter extends MuColumnAdapter {

    private View.OnClickListener itemClickListener;

    public ChildTabAdapter(Activity activity) {
        super(activity);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setColumnList(List<Column> columnList) {
        // Null becomes an empty list, so setColumns is not handed null from here.
        setColumns(columnList != null ? columnList : new ArrayList<Column>());
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setTag(getItem(position));
        // Set on each bind because holders are recycled; binding before setItemClickListener
        // attaches null.
        holder.itemView.setOnClickListener(itemClickListener);
    }
}
