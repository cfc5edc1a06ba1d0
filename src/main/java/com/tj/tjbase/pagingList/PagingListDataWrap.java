/*
 * Runs paged loading for a PagingListDataInterface owner. reloadData restarts at the owner's first
 * page number, loadMoreData moves ahead one page, and both send the owner's URL and body through
 * BaseApi.loadData. A response counts as success only when its JSON "suc" field is "1" and the
 * owner parses a non-null body. Each failure path steps a load-more page back, so the next
 * loadMoreData asks for the same page again. The page counter and isLoadMore flag are shared by
 * all requests from one instance.
 */
package com.tj.tjbase.pagingList;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;


public class PagingListDataWrap {

    private Context mContext;
    /**
     * Holds the current page number. The constructor replaces the 0 with the owner's first page
     * number.
     */
    private int page = 0;
    /**
     * Set by the owner through setTotalPage; isHasMore compares page against it.
     */
    private int totalPage = 1;
    private int pageSize = 20;
    private boolean isLoadMore = false;
    private PagingListDataInterface mPagingListDataInterface;
    private Page pageBean = null;

    public PagingListDataWrap(Context mContext, PagingListDataInterface listDataInterface) {
        this.mContext = mContext;
        this.mPagingListDataInterface=listDataInterface;
        page=mPagingListDataInterface.getFirstPageNo();
    }


    public void reloadData() {
        isLoadMore = false;
        page=mPagingListDataInterface.getFirstPageNo();
        loadListData();
    }
    /**
     * With status and isSerial both true, only loadOtherDataBySerial runs and the list is not
     * reloaded here. With isSerial false, other data loads along with a list reload.
     */
    public void reloadData(boolean status,boolean isSerial) {
        if(status){
            if( isSerial){
                mPagingListDataInterface.loadOtherDataBySerial();
            }else {
                mPagingListDataInterface.loadOtherData();
                reloadData();
            }
        }else {
            reloadData();
        }
    }
    public void loadMoreData() {
        isLoadMore = true;
        // Incremented before the request, and stepped back again by the failure handlers.
        page++;
        loadListData();
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setTotalPage(int totalPage){
        this.totalPage=totalPage;
    }

    /**
     * For 0-based pages, the last page is totalPage-1. With totalPage 3, 0-based paging stops
     * after page 2, and 1-based paging stops after page 3.
     */
    public boolean isHasMore(){
        int firstPageNo=mPagingListDataInterface.getFirstPageNo();
        if (firstPageNo==0) {
            if (page < totalPage-1) {
                return true;
            } else {
                return false;
            }
        }else {
            if (page < totalPage) {
                return true;
            } else {
                return false;
            }
        } }

    private void loadListData() {
        if (mPagingListDataInterface == null)
            return;
        // A finishing Activity gets neither a request nor any callback.
        if(mContext instanceof Activity){
            if (((Activity) mContext).isFinishing())
                return;
        }
        if (!isNetworkConnected(mContext)) {
            mPagingListDataInterface.onNetError(isLoadMore);
            return;
        }
        if (TextUtils.isEmpty(mPagingListDataInterface.getRequestServerUrl())) {
            ToastTools.showToast(mContext, "请求地址为空");
            mPagingListDataInterface.onServerResultFail("请求地址为空",isLoadMore);
            return;

        }
        Map<String, String> requestBodyMap = mPagingListDataInterface.getRequestBodyMap();
        if (requestBodyMap == null) {
            requestBodyMap = new HashMap<>();
        }
        // The page goes under "currentPage" when the owner's map already has that key, and under
        // "pageNo" otherwise; "pageSize" is always added. Without page params, pageBean keeps its
        // earlier value or null.
        if(mPagingListDataInterface.isNeedPageParams()){
            pageBean=new Page();
            if(!requestBodyMap.containsKey("currentPage")){
                requestBodyMap.put("pageNo",page+"");
                pageBean.setPageNo(page);
            }else{
                requestBodyMap.put("currentPage",page+"");
                pageBean.setPageNo(page);
            }
            requestBodyMap.put("pageSize",pageSize+"");
            pageBean.setPageSize(pageSize);
        }

        // Kept so that onResponseSuccess reports the flag this request was sent with. The failure
        // paths read the live isLoadMore field instead.
        final boolean requestIsLoadMore = isLoadMore;
        BaseApi.loadData(mPagingListDataInterface.getRequestServerUrl(), requestBodyMap,pageBean, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String suc = object.getString("suc");
                        if (!TextUtils.isEmpty(suc) && "1".equals(suc)) {
                            CommonResultBody<CommomResultList> body = mPagingListDataInterface.getCommonResultBody(result);
                            if (body != null) {
                                mPagingListDataInterface.onResponseSuccess(body,requestIsLoadMore);
                            }else {
                                // For example, a load-more to page 3 with first page 1 fails, so
                                // page goes back to 2 and the next loadMoreData asks for 3 again.
                                if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) page--;
                                mPagingListDataInterface.onServerResultFail("",isLoadMore);
                            }
                        } else {
                            if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) page--;
                            // The server's "message" is passed on when present, and an empty
                            // message otherwise.
                            if (!TextUtils.isEmpty(object.optString("message"))){
                                mPagingListDataInterface.onServerResultFail(object.getString("message"),isLoadMore);
                            }else {
                                mPagingListDataInterface.onServerResultFail("",isLoadMore);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        requestFail(e.getMessage());

                    }
                } else {
                    reponseFail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors go through the same step-back as parse errors.
                requestFail(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }

        });
    }


    /**
     * An empty response body steps a load-more page back and reports onServerResponseFail.
     */
    private void reponseFail(){
        if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) page--;
        mPagingListDataInterface.onServerResponseFail(isLoadMore);
    }
    /**
     * An error with no message goes to onServerFail; one with a message goes to
     * onServerResultFail.
     */
    private void requestFail(String msg){
        if (page > mPagingListDataInterface.getFirstPageNo() && isLoadMore) page--;
        if(TextUtils.isEmpty(msg)){
            mPagingListDataInterface.onServerFail(isLoadMore);
        }else {
            mPagingListDataInterface.onServerResultFail(msg,isLoadMore);
        }
    }


    /**
     * True only when an active network exists and reports connected. A null manager, no network or
     * any exception from the lookup gives false.
     */
    public boolean isNetworkConnected(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                info = manager.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    return info.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
