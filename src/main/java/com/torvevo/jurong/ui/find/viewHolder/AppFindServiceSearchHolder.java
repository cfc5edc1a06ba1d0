/*
 * Binds one service search result: a name, an icon loaded through Glide, and a click listener on
 * the whole row. Setters return the holder so they can be chained.
 */
package com.torvevo.jurong.ui.find.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.jurong.R;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class AppFindServiceSearchHolder extends RecyclerView.ViewHolder {
    private ImageView iv_photo;
    private TextView tv_name;

    public AppFindServiceSearchHolder(View view) {
        super(view);
        iv_photo = view.findViewById(R.id.iv_photo);
        tv_name = view.findViewById(R.id.tv_name);
    }

    public static AppFindServiceSearchHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindServiceSearchHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_search_button_layout, parent, false));
    }

    public AppFindServiceSearchHolder setName(String name) {
        tv_name.setText(name);
        return this;
    }

    public AppFindServiceSearchHolder setImgUrl(String url) {
       // Loads the icon cropped to a circle. The URL is passed on unchecked.
       GlideUtils.loadCircleImage(iv_photo,url);
        return this;
    }

    /**
     * The listener covers the whole row. Passing null leaves the row with no click handler.
     */
    public AppFindServiceSearchHolder setItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }
}
