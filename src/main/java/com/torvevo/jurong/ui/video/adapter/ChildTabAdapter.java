package com.torvevo.jurong.ui.video.adapter;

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
 * 视频子栏目宫格：栏目图标和名称，条目的 tag 为栏目
 */
public class ChildTabAdapter extends RecyclerView.Adapter<ChildTabAdapter.ColumnHolder> {

    private Activity activity;
    private List<Column> columnList = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    public ChildTabAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setColumnList(List<Column> columnList) {
        this.columnList = columnList != null ? columnList : new ArrayList<Column>();
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColumnHolder(LayoutInflater.from(activity).inflate(R.layout.item_mu_column, parent, false));
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        Column column = columnList.get(position);
        holder.name.setText(column.getName());
        Glide.with(activity).load(column.getColumn_img()).placeholder(R.mipmap.tjbase_default_bg_1_1).into(holder.image);
        holder.itemView.setTag(column);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return columnList.size();
    }

    static class ColumnHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ColumnHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_column_img);
            name = itemView.findViewById(R.id.tv_column_name);
        }
    }
}
