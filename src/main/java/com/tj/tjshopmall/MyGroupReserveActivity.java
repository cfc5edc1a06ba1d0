/*
 * Shows the signed-in member's reservations as a paged list with pull-to-refresh, load-more and
 * retry. Every trigger first sets the shared page cursor and then calls loadData. loadData sends
 * the member id, page number and page size, and on success either replaces the list (first page)
 * or appends to it. The SmartRefreshView carries every list state: loading, no network, no data,
 * failure, and the end of the refresh or load-more animation.
 */
package com.tj.tjshopmall;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.Utils;
import com.tj.tjshopmall.adapter.ServiceMyReserveBinder;
import com.tj.tjshopmall.bean.MyReserveBean;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的预约
 */
public class MyGroupReserveActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private SmartRefreshView smartRefreshView;
    private BaseBinderAdapter mAdapter;
    private List<Object> mData = new ArrayList<>();
    /**
     * Shared page cursor with 20 items per page; each listener moves it before calling loadData,
     * which reads it when building the request.
     */
    private Page page = new Page(20);
    @Override
    protected int getLayout() {
        return R.layout.activity_shop_my_reserve;
    }

    @Override
    protected void initEventAndData() {
        // findview must run first, because it resets the page to the first page and attaches the
        // adapter that loadData fills.
        findview();
        smartRefreshView.showLoading();
        loadData();
        initClick();


    }

    private void findview() {
        page.setFirstOnePage();
        wrapToolbar = findViewById(R.id.wrapToolbar);
        smartRefreshView = findViewById(R.id.srv_refresh);
        mAdapter=new BaseBinderAdapter();
        // Rows are bound by item class, so a row view is made for the MyReserveBean objects placed
        // in mData.
        mAdapter.addItemBinder(MyReserveBean.class,new ServiceMyReserveBinder());
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefreshView.setAdapter(mAdapter);
    }

    private void loadData() {
        // Without a network no request is sent and onFinished never runs, so the error view is
        // shown directly instead.
        if (!Utils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("member_id", ShopMallApi.getUserId());
        map.put("page", page.getPageNo());
        map.put("perpage", page.getPageSize());
        ShopMallApi.o2o_myReserve(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MyReserveBean> myReserveList = ShopMallParse.getMyReserveList(result);
                // A first-page result replaces the old rows and later pages are appended, e.g.
                // page 1 gives 20 rows, then a load-more returning 5 gives 25.
                if(page.isFirstOnePage()){
                    mData.clear();
                }
                mData.addAll(myReserveList);
                // The empty view depends on the combined list, so an empty later page keeps the
                // rows already shown.
                if (mData == null || mData.isEmpty()) {
                    smartRefreshView.showNoData();
                } else {
                    mAdapter.setNewData(mData);
                    mAdapter.notifyDataSetChanged();
                    smartRefreshView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshView.showDataFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the refresh header or load-more footer
                // stops spinning in each case.
                smartRefreshView.finishRefreshAndLoadMore();
            }
        });

    }

    private void initClick() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over at the first page, which also makes a successful
                // reply clear mData.
                page.setFirstOnePage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the cursor before the request, so the reply is appended to
                // the existing rows.
                page.nextPage();
                loadData();
            }
        });


        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry from the error view reloads from the first page.
                page.setFirstOnePage();
                loadData();
            }
        });

    }

}
