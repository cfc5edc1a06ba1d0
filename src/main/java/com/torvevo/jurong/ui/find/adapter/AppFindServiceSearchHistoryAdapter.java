/*
 * Shows saved search keywords, one row per ServiceKeyWord. Each row is given its word together
 * with the shared listener, and the word string is passed back to itemClick when the row is
 * tapped.
 */
package com.torvevo.jurong.ui.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.jurong.ui.find.bean.ServiceKeyWord;
import com.torvevo.jurong.ui.find.viewHolder.AppFindServiceSearchHistoryHolder;

import java.util.List;

public class AppFindServiceSearchHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so the rows follow the caller's list size.
     */
    private List<ServiceKeyWord> voList;
    private Context context;

    public AppFindServiceSearchHistoryAdapter(Context context, List voList, OnItemClickListener onClickListener) {
        this.context = context;
        this.voList = voList;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return AppFindServiceSearchHistoryHolder.onCreateViewHolder(context, viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only the word is read from each entry; the holder receives it together with the
        // listener.
        if (viewHolder instanceof AppFindServiceSearchHistoryHolder) {
            ((AppFindServiceSearchHistoryHolder) viewHolder).setItemClickListener(voList.get(i).getWord(),onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    public interface OnItemClickListener {
        void itemClick(String str);
    }

    /**
     * Set only in the constructor and shared by every row.
     */
    private OnItemClickListener onClickListener;

}
