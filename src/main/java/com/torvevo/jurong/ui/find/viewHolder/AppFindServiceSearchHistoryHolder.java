/*
 * Binds one search-history entry as a text row that reports its own text when tapped. The text is
 * always set, even when no listener is given.
 */
package com.torvevo.jurong.ui.find.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.adapter.AppFindServiceSearchHistoryAdapter;

public class AppFindServiceSearchHistoryHolder extends RecyclerView.ViewHolder {
    private TextView tv_name;

    public AppFindServiceSearchHistoryHolder(View view) {
        super(view);
        tv_name = view.findViewById(R.id.tv_name);
    }

    public static AppFindServiceSearchHistoryHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindServiceSearchHistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_search_history_layout, parent, false));
    }

    /**
     * The click closure captures name, so each tap reports the text this row was bound with. A
     * null listener means no click handler is set in this call.
     */
    public AppFindServiceSearchHistoryHolder setItemClickListener(String name, AppFindServiceSearchHistoryAdapter.OnItemClickListener listener) {
        tv_name.setText(name);
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.itemClick(name);
                }
            });
        }
        return this;
    }
}
