/*
 * Feeds the find page's channel grid from an array of channel ids. Each cell shows the same
 * placeholder icon and a name looked up in a string array by id. The array is replaced whole
 * through setFindChannleId.
 */
package com.torvevo.jurong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevo.jurong.R;

/**
 * 发现页的频道宫格：条目为频道编号，名称取 find_channel_names 的第（编号 - 1）项
 */
public class FindChannelGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty array, so the grid shows no cells until ids are set.
     */
    private Integer[] findChannleId = new Integer[0];

    public FindChannelGridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * The array is stored by reference and nothing is refreshed here; the caller must call
     * notifyDataSetChanged for a grid already on screen to show the new ids.
     */
    public void setFindChannleId(Integer[] findChannleId) {
        this.findChannleId = findChannleId;
    }

    @Override
    public int getCount() {
        return findChannleId.length;
    }

    @Override
    public Integer getItem(int position) {
        return findChannleId[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, and only a null one is inflated. Ids are 1-based: id 1
        // shows find_channel_names[0] and id 3 shows [2]. An id of 0, or one past the array's
        // length, throws ArrayIndexOutOfBoundsException.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mu_column, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_column_img)).setImageResource(R.mipmap.tjbase_default_bg_1_1);
        ((TextView) convertView.findViewById(R.id.tv_column_name))
                .setText(context.getResources().getStringArray(R.array.find_channel_names)[getItem(position) - 1]);
        return convertView;
    }
}
