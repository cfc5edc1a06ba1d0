/*
 * Lets the caller supply everything a paged list needs: the item data and holders that
 * PagingListBaseAdapter forwards to, and the reload and load-more actions. It also supplies the
 * container view, span counts per list and per item type, the refresh and load-more flags, the
 * adapter and a custom refresh header.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * PagingListViewWrap 和 PagingListBaseAdapter 向调用方取视图、数据和动作的接口
 */
public interface PagingListViewInterface {

    int getItemViewType(int position);

    int getItemCount();

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void reloadData();

    void loadMoreData();

    ViewGroup getContainerView();

    int getItemSpanCount();

    int getItemSpanCountFormItemType(int itemType);

    boolean isCanRefresh();

    boolean isCanLoadMore();

    RecyclerView.Adapter getAdapter();

    PagingRefreshHeader getPagingRefreshHeader();
}
