/*
 * Adapts a RecyclerView to a PagingListViewInterface. Each adapter callback for item count, view
 * type, holder creation and binding is forwarded to that interface, so the adapter keeps no list
 * data itself. When the adapter is attached to a grid, it also installs a span lookup that asks
 * the interface how many columns each view type takes.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 分页列表适配器，条目的数量、类型、创建和绑定都交给 PagingListViewInterface
 */
public class PagingListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of all item data and views; set by the constructor and read on every callback.
     */
    protected PagingListViewInterface pagingListViewInterface;

    public PagingListBaseAdapter(PagingListViewInterface pagingListViewInterface) {
        this.pagingListViewInterface = pagingListViewInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return pagingListViewInterface.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        pagingListViewInterface.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, so it falls back to the two-argument bind;
        // only partial updates reach the payload overload of the interface.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            pagingListViewInterface.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return pagingListViewInterface.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return pagingListViewInterface.getItemCount();
    }

    /**
     * 网格布局时，每个条目占的列数按条目类型取
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers get no span lookup.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Maps position to view type first, then the type to a span count. For
                    // example, in a 2-column grid a type whose span count is 2 fills a whole row,
                    // and a type with 1 takes half.
                    return pagingListViewInterface.getItemSpanCountFormItemType(getItemViewType(position));
                }
            });
        }
    }
}
