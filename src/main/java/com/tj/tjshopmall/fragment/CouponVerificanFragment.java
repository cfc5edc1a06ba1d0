/*
 * Shows the current store's coupon redemption records in a paged list. initEventAndData builds the
 * list, shows the loading view and requests page one. loadData sends the store id, page number and
 * page size to the server, and its callback replaces the rows on page one or appends them on later
 * pages. Pull-to-refresh, retry and a REFRESH_STORE_COUNPCANCLE bus message reset to page one,
 * while load-more advances the page first. The shared Page object therefore decides whether each
 * reply replaces or extends mData.
 */
package com.tj.tjshopmall.fragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.adapter.CouponCancelBinder;
import com.tj.tjshopmall.bean.CouponCancleBean;
import com.tj.tjshopmall.event.ShopMallMessageEvent;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 类描述：优惠券核销Fragment
 */
public class CouponVerificanFragment extends JBaseFragment {
    private BaseBinderAdapter mAdapter;
    private String store_id;
    /**
     * Typed as Object for BaseBinderAdapter; only CouponCancleBean has a registered binder, so
     * only those rows can be shown.
     */
    private List<Object> mData =new ArrayList<>();
    private SmartRefreshView smartRefreshView;
    /**
     * The page size of 20 is sent to the server as perpage.
     */
    private Page page = new Page(20);
    public static CouponVerificanFragment newInstance() {
        return new CouponVerificanFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_coupon_verifican;
    }

    @Override
    protected void initEventAndData() {
        findview();
        smartRefreshView.showLoading();
        loadData();
        initClick();
        // Bound to this fragment's lifecycle; any post on this key reloads the list from page one,
        // with the value ignored.
        LiveEventBus.get(ShopMallMessageEvent.REFRESH_STORE_COUNPCANCLE, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                page.setFirstOnePage();
                loadData();
            }
        });
    }

    private void findview() {
        // Resetting the page before the first loadData makes the first reply clear the list rather
        // than append to it.
        page.setFirstOnePage();
        store_id = ShopMallParse.getStoreId();
        smartRefreshView = findViewById(R.id.srv_refresh);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter =new BaseBinderAdapter();
        mAdapter.addItemBinder(CouponCancleBean.class, new CouponCancelBinder());
        smartRefreshView.setAdapter(mAdapter);
    }

    private void loadData() {
        // Without a network the net-error view is shown and no request is sent, so none of the
        // callbacks below run.
        if (!Utils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("store_id", store_id);
        stringObjectHashMap.put("page", page.getPageNo());
        stringObjectHashMap.put("perpage", page.getPageSize());
        ShopMallApi.o2o_storeCoupon(stringObjectHashMap, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                List<CouponCancleBean> couponCancleBeen = ShopMallParse.o2o_storeCoupon(result);
                // With page size 20, a refresh replaces the list with the 20 rows returned, and a
                // following load-more appends the next 20 to give 40.
                if (page.isFirstOnePage()) {
                    mData.clear();
                }
                if (couponCancleBeen !=null) {
                    mData.addAll(couponCancleBeen);
                }
                // mData is never null here; on a later page with no new rows the earlier rows
                // stay, so no-data appears only when page one is empty.
                if (mData ==null || mData.isEmpty()) {
                    smartRefreshView.showNoData();
                } else {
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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error and stops both the refresh and load-more animations.
                smartRefreshView.finishRefreshAndLoadMore();
            }
        });
    }

    private void initClick() {
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstOnePage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before requesting, so the reply is treated as a later page
                // and appended.
                page.nextPage();
                loadData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstOnePage();
                loadData();
            }
        });
    }
}
