/*
 * Wraps a SmartRefreshLayout that holds a RecyclerView, with an EmptyLayout stacked over it for
 * loading and error states. Callers set the layout manager and adapter and register a
 * RefreshListener for pull-down and load-more. The show methods cover the list, hideLoading
 * reveals it, and the finish methods end the refresh animations. A retry tap on the status view
 * switches it to loading before the caller's retry listener runs.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.R;

/**
 * 下拉刷新、上拉加载的列表，带加载中、无数据、网络异常、加载失败状态视图
 */
public class SmartRefreshView extends FrameLayout {

    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final EmptyLayout emptyLayout;

    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    public interface OnReTryListener {
        void onRetry();
    }

    public SmartRefreshView(Context context) {
        this(context, null);
    }

    public SmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view, which makes its root child 0.
        LayoutInflater.from(context).inflate(R.layout.tjbase_paginglist_layout_refresh_list, this, true);
        // 页面可能给本控件用同一个 id（12345 列表的 smart_refresh_layout），所以按位置取内部控件
        refreshLayout = (SmartRefreshLayout) getChildAt(0);
        recyclerView = refreshLayout.findViewById(R.id.recyclerview);
        // 内部控件不占用页面的 id，页面按 id 查找时只会找到本控件
        refreshLayout.setId(NO_ID);
        recyclerView.setId(NO_ID);
        // Added after the inflated layout, so it draws on top and covers the list. It starts
        // hidden, with a white background.
        emptyLayout = new EmptyLayout(context);
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.white));
        emptyLayout.hideAllView();
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnRefreshListener(final RefreshListener listener) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // One listener serves both refresh and load-more. It is called without a null
                // check, so it must not be null.
                listener.onRefresh(layout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                listener.onLoadMore(layout);
            }
        });
    }

    public void setOnReTryListener(final OnReTryListener listener) {
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Shows loading (1) first, so further taps are ignored until the caller shows
                // another status.
                emptyLayout.setEmptyStatus(1);
                listener.onRetry();
            }
        });
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * The numbers passed to EmptyLayout are 1 loading, 2 no network, 3 no data and 6 server error.
     */
    public void showLoading() {
        emptyLayout.setEmptyStatus(1);
    }

    public void hideLoading() {
        emptyLayout.hideAllView();
    }

    public void showNetError() {
        emptyLayout.setEmptyStatus(2);
    }

    public void showNoData() {
        emptyLayout.setEmptyStatus(3);
    }

    public void showDataFailed() {
        emptyLayout.setEmptyStatus(6);
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void finishRefreshAndLoadMore() {
        refreshLayout.finishRefresh();
        // Ends both animations, so whichever one is running stops and the caller need not track
        // which.
        refreshLayout.finishLoadMore();
    }

    public void finishLoadMoreWithNoMoreData() {
        // Ends load-more and marks that no more data follows, so later pull-ups show the end state
        // instead of loading.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
}
