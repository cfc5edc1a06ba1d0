/*
 * Shows the current member's coupons as a paged list through a BaseBinderAdapter that renders
 * MyCouponBean items with MyCouponBinder. A loading view is shown first. loadData then posts the
 * member id, page number and page size and merges the parsed coupons into mData. The page object
 * is the shared state: refresh and retry reset it to the first page so the reply replaces mData,
 * and load-more advances it so the reply is appended.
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
import com.tj.tjshopmall.adapter.MyCouponBinder;
import com.tj.tjshopmall.bean.MyCouponBean;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的优惠券
 */
public class MyCouponListActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private SmartRefreshView smartRefreshView;

    /**
     * Typed as Object because the binder adapter picks a binder by item class, and only
     * MyCouponBean has one registered here.
     */
    private List<Object> mData = new ArrayList<>();
    private BaseBinderAdapter mAdapter;
    private Page page = new Page(20);

    @Override
    protected int getLayout() {
        return R.layout.activity_my_coupon_list;
    }

    @Override
    protected void initEventAndData() {
        findview();
        // The loading view shows until the first reply either hides it or swaps in the no-data
        // view.
        smartRefreshView.showLoading();
        loadData();
        initClick();
    }

    private void findview() {
        // Starting on the first page makes the first reply clear mData before adding to it.
        page.setFirstOnePage();
        wrapToolbar = findViewById(R.id.wrapToolbar);
        smartRefreshView = findViewById(R.id.srv_refresh);

        mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(MyCouponBean.class, new MyCouponBinder());
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefreshView.setAdapter(mAdapter);
    }

    private void loadData() {
        // When offline, no request is made and the net-error view is shown.
        if (!Utils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("member_id", ShopMallApi.getUserId());
        paramMap.put("page", page.getPageNo());
        paramMap.put("perpage", page.getPageSize());

        ShopMallApi.o2o_myCoupon(paramMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MyCouponBean> lists = ShopMallParse.getMyCouponList(result);
                // On the first page mData is cleared even when the reply has no coupons, so a
                // refresh that returns nothing shows the no-data view.
                if (page.isFirstOnePage()) {
                    mData.clear();
                }
                mData.addAll(lists);

                if (mData == null || mData.isEmpty()) {
                    smartRefreshView.showNoData();
                } else {
                    // The adapter is given mData only when it is not empty; an empty result shows
                    // the no-data view instead.
                    mAdapter.setList(mData);
                    mAdapter.notifyDataSetChanged();
                    smartRefreshView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshView.showDataFailed();
            }

            @Override
            public void onFinished() {
                // Ends the refresh and load-more animations after any outcome.
                smartRefreshView.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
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
                // Back to the first page, so the next reply replaces mData.
                page.setFirstOnePage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page, so the next reply is appended to mData.
                page.nextPage();
                loadData();
            }
        });

        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry starts over from the first page, the same as a refresh.
                page.setFirstOnePage();
                loadData();
            }
        });
    }
}
