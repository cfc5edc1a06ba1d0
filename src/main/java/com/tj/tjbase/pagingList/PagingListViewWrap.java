/*
 * Owns the views of a paged list and swaps which one fills the container supplied by
 * PagingListViewInterface: a loading animation, a network-error view, a server-error view, an
 * empty view, or the SmartRefreshLayout holding the RecyclerView. Each view is inflated on first
 * use and then reused, and every update method clears the container before adding its view, so
 * only one is shown at a time. The list is built only on the first updatelistView call, so the
 * RecyclerView and refresh layout getters return null before that. Pull-to-refresh, load-more and
 * taps on the error or empty views all call back into the interface to fetch data.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.R;

/**
 * 分页列表UI相关类
 *
 */
public class PagingListViewWrap {

    /**
     * Put on the refresh layout once it is in the container, so updatelistView can tell whether
     * the list still has to be shown or only needs a data change.
     */
    private final String LIST_VIEW_TAG = "list_view_tag";

    private Context mContext;

    private RecyclerView recyclerView;

    private RecyclerView.Adapter listBaseAdapter;

    private View loadingView;

    private View emptyView;

    private View errorView;

    private View serverErrorView;

    private LayoutInflater mInflater;

    private PagingListViewInterface mPagingLvInterface;

    private SmartRefreshLayout refreshLayout;

    private ViewGroup containerView;

    public PagingListViewWrap(Context context, PagingListViewInterface pagingLvInterface) {
        this.mContext = context;
        this.mPagingLvInterface = pagingLvInterface;
        // The container is read once here; if it is null, every update method below does nothing.
        containerView = mPagingLvInterface.getContainerView();
        mInflater = LayoutInflater.from(mContext);

    }

    /**
     * 初始化listview
     */
    private void initListView() {

        // Inflated with no parent, so it can be added to the container later with explicit
        // MATCH_PARENT params.
        View contentView = mInflater.inflate(R.layout.tjbase_paginglist_layout_refresh_list, null);

        refreshLayout = contentView.findViewById(R.id.smart_refresh_layout);

        recyclerView = contentView.findViewById(R.id.recyclerview);

        // The span count is read once here; changing getItemSpanCount afterwards does not affect a
        // list that is already built.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mPagingLvInterface.getItemSpanCount());

        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter comes from the interface, so row creation and binding go back to the
        // fragment.
        listBaseAdapter = mPagingLvInterface.getAdapter();

        recyclerView.setAdapter(listBaseAdapter);

        refreshLayout.setEnableRefresh(mPagingLvInterface.isCanRefresh());

        refreshLayout.setEnableLoadMore(mPagingLvInterface.isCanLoadMore());

        // Keeps the list scrollable and clickable while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(false);

        refreshLayout.setDisableContentWhenLoading(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The flag is checked again at pull time; if refreshing has been turned off, the
                // header is finished at once so it doesn't keep spinning.
                if (mPagingLvInterface.isCanRefresh()) {
                    // 刷新
                    mPagingLvInterface.reloadData();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Same check for load-more: when it is off, the footer is finished at once instead
                // of starting a request.
                if (mPagingLvInterface.isCanLoadMore()) {
                    // 加载更多
                    mPagingLvInterface.loadMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }

            }
        });

        // A custom header replaces the default ClassicsHeader, and its height, drag rate and
        // trigger rate are applied after it is set.
        PagingRefreshHeader pagingRefreshHeader = mPagingLvInterface.getPagingRefreshHeader();

        if (pagingRefreshHeader != null) {

            RefreshHeader refreshHeader = pagingRefreshHeader.getRefreshHeader();
            float headerHeight = pagingRefreshHeader.getHeaderHeight();
            float maxDragRate = pagingRefreshHeader.getHeaderMaxDragRate();
            float triggerRate = pagingRefreshHeader.getHeaderTriggerRate();
            refreshLayout.setRefreshHeader(refreshHeader);

            // A value of 0 means not set: drag rate falls back to 2, trigger rate to 1.0, and the
            // header height is left at the layout's own default.
            refreshLayout.setHeaderMaxDragRate(maxDragRate == 0 ? 2 : maxDragRate);

            if (headerHeight != 0) {
                refreshLayout.setHeaderHeight(headerHeight);
            }

            refreshLayout.setHeaderTriggerRate(triggerRate == 0 ? 1.0f : triggerRate);

        } else {

            refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        }

        // The footer is always a ClassicsFooter; no hook replaces it.
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

    }

    /**
     * 初始化加载View
     */
    private void initLoadingView() {

        loadingView = mInflater.inflate(R.layout.tjbase_paginglist_layout_loading_view, null);

        ImageView gifImageView = loadingView.findViewById(R.id.iv_loading);

        // The GIF is loaded only when the loading layout has an iv_loading image;
        // DiskCacheStrategy.RESOURCE keeps the decoded resource on disk rather than the source
        // data.
        if (gifImageView != null) {

            Glide.with(mContext).asGif()
                    .load(R.mipmap.loading_high).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(gifImageView);
        }

    }

    /**
     * 初始化空数据View
     */
    private void initEmptyView() {

        emptyView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);

        // Tapping the empty view retries: it shows the loading view again and reloads.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                updateLoadingView();

            }
        });

    }

    /**
     * 初始化错误View
     */
    private void initErrorView() {

        errorView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);

        // Tapping the error view retries through the same loading-and-reload path.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                updateLoadingView();

            }
        });

    }

    /**
     * 初始化错误View(首次加载时，服务器异常)
     */
    private void initServerErrorView() {

        serverErrorView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);

        // Tapping the server-error view also retries through updateLoadingView.
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                updateLoadingView();

            }
        });

    }

    /**
     * 更新列表加载布局
     */
    public void updateLoadingView() {

        // Shows the loading view first and then asks the interface to reload; a later result
        // replaces it through one of the other update methods. Without a container nothing is
        // shown and no reload starts.
        if (containerView != null) {

            if (loadingView == null) {
                initLoadingView();
            }

            containerView.removeAllViews();

            containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


            mPagingLvInterface.reloadData();

        }

    }

    /**
     * 更新错误View
     */
    public void updateErrorView() {

        // Shown for network and server failures when there are no rows on screen.
        if (containerView != null) {

            if (errorView == null) {

                initErrorView();
            }

            containerView.removeAllViews();

            containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }
    }

    /**
     * 更新错误View(首次加载时，服务器异常)
     */
    public void updateServerErrorView() {

        if (containerView != null) {

            if (serverErrorView == null) {

                initServerErrorView();
            }

            containerView.removeAllViews();

            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }
    }

    /**
     * 更新无数据View
     */
    public void updateEmptyView() {

        if (containerView != null) {

            if (emptyView == null) {

                initEmptyView();
            }

            containerView.removeAllViews();

            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    /**
     * 更新列表头
     *
     * @param isLodMore true 加载更多，false 刷新
     */
    public void updateListHeadOrFootView(boolean isLodMore) {

        // Ends the load-more footer or the refresh header animation; before the list is built
        // refreshLayout is null and this does nothing.
        if (refreshLayout != null) {

            if (isLodMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }

        }
    }

    /**
     * 更新列表尾没有更多数据
     */
    public void updateListFootViewWithNoMoreData() {

        if (refreshLayout != null) {
            // Finishes load-more and switches the footer to its no-more-data state.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    /**
     * 更新列表
     */
    public void updatelistView() {

        if (containerView != null) {

            // The tag is on the refresh layout, so this finds it only while the list is the
            // container's current child.
            View view = containerView.findViewWithTag(LIST_VIEW_TAG);

            if (view == null) {


                // The first show builds the list; later shows, after an error or empty view, reuse
                // it and only refresh the adapter.
                if (refreshLayout == null) {

                    initListView();

                } else {

                    if (listBaseAdapter != null) {

                        listBaseAdapter.notifyDataSetChanged();
                    }

                }

                containerView.removeAllViews();

                // The tag is set each time the list is added back, so the next call takes the
                // notify-only branch.
                refreshLayout.setTag(LIST_VIEW_TAG);

                containerView.addView(refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            } else {

                // The list is already shown, so only the rows are rebound.
                if (listBaseAdapter != null) {

                    listBaseAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    public RecyclerView.Adapter getAdapter() {
        return listBaseAdapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

}
