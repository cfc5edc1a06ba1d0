/*
 * Keeps a context and a LinearLayout found by id in the given view. setup rebuilds that layout
 * with one title TextView per item, and each opens its Content through OpenHandler.
 */
package com.torvevo.jurong.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.ui.handler.OpenHandler;

import java.util.List;

/**
 * 发现页顶部的推荐内容：每条一行标题，点击按内容类型打开
 */
public class TopViewHolder {

    private Context context;
    private LinearLayout llTopList;

    public TopViewHolder(View view, Context context) {
        this.context = context;
        llTopList = view.findViewById(R.id.ll_top_list);
    }

    public void setup(List<Content> contents) {
        // Clearing first lets setup run again without stacking rows; an empty list leaves the
        // layout blank and a null list throws.
        llTopList.removeAllViews();
        for (final Content content : contents) {
            // Inflated against the parent but not attached, so the layout params suit the
            // LinearLayout before addView.
            TextView tvTitle = (TextView) LayoutInflater.from(context).inflate(R.layout.item_top_list, llTopList, false);
            tvTitle.setText(content.getTitle());
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(context, content);
                }
            });
            llTopList.addView(tvTitle);
        }
    }
}
