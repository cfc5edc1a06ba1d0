/*
 * RecyclerView adapter that shows subcolumns as cells with an icon loaded by Glide and a name. It
 * offers a bounds-checked getItem for click handlers.
 */
package com.torvevo.jurong.ui.composite.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvevo.jurong.R;
import com.torvevo.jurong.bean.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * 子栏目宫格：栏目图标和名称
 */
public class MuColumnAdapter extends RecyclerView.Adapter<MuColumnAdapter.ColumnHolder> {

    private Activity activity;
    /**
     * Starts empty, so nothing is shown until setColumns is called.
     */
    private List<Column> columns = new ArrayList<>();

    public MuColumnAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setColumns(List<Column> columns) {
        // The list is stored by reference without a refresh; the caller must notify the adapter.
        // Passing null makes getItemCount throw.
        this.columns = columns;
    }

    public Column getItem(int position) {
        // Out-of-range positions return null instead of throwing. For example, -1, which
        // RecyclerView reports as NO_POSITION, returns null, and so does size().
        return position >= 0 && position < columns.size() ? columns.get(position) : null;
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item_mu_column cell as the find page's channel grid.
        return new ColumnHolder(LayoutInflater.from(activity).inflate(R.layout.item_mu_column, parent, false));
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        Column column = columns.get(position);
        holder.name.setText(column.getName());
        // The placeholder shows until the icon loads, or for good if it fails. Tying Glide to the
        // activity stops loads when the activity is destroyed.
        Glide.with(activity).load(column.getColumn_img()).placeholder(R.mipmap.tjbase_default_bg_1_1).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    /**
     * Looks up the image and name views once per cell, so binding does not search the view tree
     * again.
     */
    public static class ColumnHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ColumnHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_column_img);
            name = itemView.findViewById(R.id.tv_column_name);
        }
    }
}
