/*
 * The contract a screen implements so that PagingListWrap can drive a paged RecyclerView list. It
 * supplies what a data owner needs: request URL, body, parser, first page number and
 * page-parameter switch. It also supplies the container view, span counts for grid items, refresh
 * header, refresh and load-more switches, other-data loading, and the adapter and view-holder
 * methods the list passes its calls to.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;


public interface PagingListInterface {
    String getRequestServerUrl();

    Map<String, String> getRequestBodyMap();

    List getViewListData();

    ViewGroup getContainerView();

    int getItemSpanCountFormItemType(int itemType);

    int getItemSpanCount();

    int getFirstPageNo();
    PagingRefreshHeader getPagingRefreshHeader();
    boolean isCanRefresh();
    boolean isCanLoadMore();



    CommonResultBody<CommomResultList> getCommonResultBody(String response);

    boolean isNeedOtherData();
    boolean isLoadBySerial();
    void loadOtherData();
    void loadOtherDataBySerial();

    boolean isNeedPageParams();
    void reloadData();
    void notifyLoadListEnd();


    int getItemCount();

    RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface);

    int getItemViewType(int position);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder,
                          int position);

    void onBindViewHolder(RecyclerView.ViewHolder holder,
                          int position, List<Object> payloads);

}
