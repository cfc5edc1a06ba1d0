/*
 * Placeholder holder for an empty service section. It only inflates its layout, and no data is
 * bound to it afterwards.
 */
package com.torvevo.jurong.ui.find.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.jurong.R;

public class AppFindServiceEmptyViewHolder extends RecyclerView.ViewHolder {

    public static AppFindServiceEmptyViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // The context is used here for inflation. The constructor does not keep it.
        return new AppFindServiceEmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_layout_emty, parent, false), context);
    }


    public AppFindServiceEmptyViewHolder(View view, Context context) {
        super(view);
    }

}
