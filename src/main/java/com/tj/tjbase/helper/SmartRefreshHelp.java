/*
 * Static helpers that close the refresh and load-more states of a SmartRefreshView after list data
 * arrives, then choose between showing the list, the no-data view and the no-more-data footer.
 */
package com.tj.tjbase.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

/**
 * SmartRefreshView 列表的常用处理
 */
public class SmartRefreshHelp {

    /**
     * 显示一页数据：第一页替换列表，空的第一页显示无数据；以后各页追加，空页显示没有更多数据。
     *
     * @param newList 本页数据
     * @param allList 适配器显示的列表
     */
    public static void showListData(SmartRefreshView refreshView, Page page, RecyclerView.Adapter adapter, List newList, List allList) {
        refreshView.hideLoading();
        refreshView.finishRefreshAndLoadMore();
        // A null page counts as empty.
        boolean isEmpty = newList == null || newList.isEmpty();
        if (page.isFirstPage()) {
            // The adapter's list is cleared even when the first page is empty, so old rows
            // disappear.
            allList.clear();
            if (isEmpty) refreshView.showNoData();
        } else if (isEmpty) {
            // An empty later page keeps the rows already shown.
            refreshView.finishLoadMoreWithNoMoreData();
        }
        if (!isEmpty) allList.addAll(newList);
        // The whole adapter is refreshed, even when nothing was added.
        adapter.notifyDataSetChanged();
    }

    /**
     * 结束刷新和加载；列表为空时显示无数据
     */
    public static void finishRefresh(SmartRefreshView refreshView, List data) {
        refreshView.finishRefreshAndLoadMore();
        if (data == null || data.isEmpty()) {
            refreshView.showNoData();
        } else {
            refreshView.hideLoading();
        }
    }
}
