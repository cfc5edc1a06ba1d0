/*
 * Callbacks a PagingListDataWrap uses to get the request URL, body, first page number,
 * page-parameter switch and result parser from its owner. Each outcome is reported back with a
 * flag saying whether it came from a load-more request.
 */
package com.tj.tjbase.pagingList;

import java.util.List;
import java.util.Map;


public interface PagingListDataInterface  {

    int getFirstPageNo();
    String getRequestServerUrl();

    Map<String,String> getRequestBodyMap();

    boolean isNeedPageParams();

    List getViewListData();

    CommonResultBody<CommomResultList> getCommonResultBody(String response);

    void onNetError(boolean isLoadMore);
    void onServerFail(boolean isLoadMore);
    void onServerResponseFail(boolean isLoadMore);
    void onServerResultFail(String errormsg, boolean isLoadMore);

    void onResponseSuccess(CommonResultBody<CommomResultList> resultBody, boolean isLoadMore);

    void loadOtherData();
    void loadOtherDataBySerial();
}
