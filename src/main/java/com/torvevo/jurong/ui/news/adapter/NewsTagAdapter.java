/*
 * Shows column names as tags in a RecyclerView. The tag at selectPosition gets color_theme, and
 * every other tag gets main_tab_text_color_normal. A click only reports its position to
 * ItemClickListener; the owner moves the highlight by calling setSelectPotition.
 */
package com.torvevo.jurong.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.bean.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级栏目的横向标签条，选中的标签为主题色
 */
public class NewsTagAdapter extends RecyclerView.Adapter<NewsTagAdapter.TagHolder> {

    public interface ItemClickListener {
        void itemClick(int position);
    }

    private ItemClickListener listener;
    private List<Column> tagList = new ArrayList<>();
    /**
     * Defaults to 0, so the first tag is highlighted until another position is set.
     */
    private int selectPosition;

    public NewsTagAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list without notifying, so callers must notify or set the list before the first
     * layout.
     */
    public void setTagList(List<Column> tagList) {
        this.tagList = tagList;
    }

    public void setSelectPotition(int position) {
        selectPosition = position;
        // A full refresh is used because both the old and the new selected rows change color.
        notifyDataSetChanged();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(TagHolder holder, final int position) {
        holder.name.setText(tagList.get(position).getName());
        holder.name.setTextColor(ContextCompat.getColor(holder.name.getContext(),
                position == selectPosition ? R.color.color_theme : R.color.main_tab_text_color_normal));
        // listener must be non-null. The position passed is the one this row was bound with, and
        // every notifyDataSetChanged rebinds it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TextView name;

        TagHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_tag_name);
        }
    }
}
