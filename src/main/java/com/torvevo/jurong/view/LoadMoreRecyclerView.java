/*
 * Adds item clicks by putting a click listener on each child as it attaches, and reports the
 * child's adapter position at click time.
 */
package com.torvevo.jurong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可点击列表项的 RecyclerView；setLoadMoreEnable 开关加载更多
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private boolean loadMoreEnable = true;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    /**
     * 每个列表项被点击时回调它的位置
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Each call adds another attach listener; children that are already attached get no
        // handler until they attach again.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Replaces any click listener the adapter set on the item root during binding,
                // because binding happens before attach.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns RecyclerView.NO_POSITION (-1) when the adapter position cannot
                        // be determined, such as for a removed item.
                        listener.onItemClick(v, getChildAdapterPosition(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }
}
