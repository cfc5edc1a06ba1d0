/*
 * Shows a paged, pull-to-refresh list of stores of one type, where the type comes from the
 * launching intent's "type" extra. initEventAndData sets up the list, starts a location lookup,
 * loads the first page and then wires up the toolbar and refresh listeners. Every load goes
 * through loadData, which sends the type, paging and coordinate fields to ShopMallApi and merges
 * the parsed result into dataList, the list the adapter shares. The Page object and the retryPage
 * flag are shared by loadData's callbacks and the load-more listener, so a failed page is asked
 * for again instead of being skipped.
 */
package com.tj.tjshopmall;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.location.BdLocationListener;
import com.tj.tjbase.function.location.BdLocationWebManager;
import com.tj.tjbase.function.location.EventLocation;
import com.tj.tjbase.utils.Utils;
import com.tj.tjshopmall.adapter.ShopMallAdapter;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;
import com.tj.tjshopmall.utils.ShowMallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

public class StoreListActivity extends JBaseActivity {
    /**
     * Intent extra key read in initview; callers put an int there, and 0 is used when it is
     * absent.
     */
    public static final String CLASS_TYPE = "type";

    private WrapToolbar wrapToolbar;
    private SmartRefreshView smartRefreshView;
    /**
     * Sent as the gettype request field; 2 and 3 pick a fixed toolbar title, while 0 takes the
     * title from the first page's response.
     */
    private int gettype = 0;
    private ShopMallAdapter shopClassListAdapter;
    private List<ShopMallMultiEntity> dataList = new ArrayList<>();
    private Page page = new Page();
    /**
     * True when the last request for a page after the first did not succeed, so the next load-more
     * repeats that page number.
     */
    private boolean retryPage = false;
    /**
     * Sent with every request; these stay 0.0 until the listener in location() reports a fix.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;
    /**
     * Sent as the distance field; nothing in this class changes it from 0.
     */
    private int distance = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_store_all_list;
    }

    @Override
    protected void initEventAndData() {
        initview();
        // location() only starts an asynchronous lookup, so the first loadData call sends whatever
        // coordinates are set at that moment.
        location();
        loadData();
        initclick();
    }

    private void initview() {
        // Paging starts at the first page, so onSuccess treats the first response as a replacement
        // and not an append.
        page.setFirstOnePage();

        wrapToolbar = findViewById(R.id.wrapToolbar);
        smartRefreshView = findViewById(R.id.srv_refresh);
        gettype = getIntent().getIntExtra(CLASS_TYPE, 0);

        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given dataList itself, so later changes to that list are what the adapter
        // shows.
        shopClassListAdapter = new ShopMallAdapter(dataList);
        smartRefreshView.setAdapter(shopClassListAdapter);
    }

    private void loadData() {
        // Without a network the request is not sent; a failure while on a page after the first
        // marks that page for retry.
        if (!Utils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            retryPage = !page.isFirstOnePage();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("gettype", gettype);
        params.put("perpage", page.getPageSize());
        params.put("page", page.getPageNo());
        //经度
        params.put("longitude", longitude);
        //纬度
        params.put("latitude", latitude);
        params.put("distance", distance);

        if (gettype == 2) {
            wrapToolbar.setMainTitle(getString(R.string.tjshopmall_sect_buss));
        } else if (gettype == 3) {
            wrapToolbar.setMainTitle(getString(R.string.tjshopmall_hot_store));
        }

        ShopMallApi.o2o_store_lists(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                retryPage = false;
                // Only the first page of a type-0 list renames the toolbar, using the class name
                // parsed from the response.
                if (page.isFirstOnePage() && (gettype == 0)) {
                    wrapToolbar.setMainTitle(ShopMallParse.getClassName(result));
                }

                List<ShopMallMultiEntity> list = ShopMallParse.getShopStoreAllList(result);
                if (list != null && !list.isEmpty()) {
                    // A first-page response replaces the shown items, and later pages are
                    // appended. Example: a refresh returns 10 items, then a load-more adds 10
                    // more, giving 20.
                    if (page.isFirstOnePage()) {
                        dataList.clear();
                    }
                    dataList.addAll(list);
                    shopClassListAdapter.setNewData(dataList);
                    shopClassListAdapter.notifyDataSetChanged();
                }

                // The empty view is shown only when no items are held at all, so a later page that
                // returns nothing keeps the items already loaded.
                if (dataList == null || dataList.isEmpty()) {
                    smartRefreshView.showNoData();
                } else {
                    smartRefreshView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshView.showDataFailed();
                // Example: if page 3 fails, retryPage becomes true and the next load-more asks for
                // page 3 again; a failure on the first page leaves it false.
                retryPage = !page.isFirstOnePage();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                retryPage = !page.isFirstOnePage();
                smartRefreshView.hideLoading();
                smartRefreshView.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the refresh and load-more spinners are
                // stopped in every case.
                smartRefreshView.finishRefreshAndLoadMore();
            }
        });
    }

    private void initclick() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh restarts from the first page, which also makes onSuccess clear
                // the old items before adding the new ones.
                page.setFirstOnePage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page number moves forward before the request, unless the previous page
                // request failed, in which case the same page is requested again.
                if (!retryPage) {
                    page.nextPage();
                }
                loadData();
            }
        });

        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retrying from the error view also restarts from the first page, whatever page
                // failed.
                page.setFirstOnePage();
                loadData();
            }
        });
    }

    private void location() {
        // Without location permission no lookup is started, so requests keep sending 0.0
        // coordinates.
        if (ShowMallUtils.checkLocationPermission(mContext)) {
            // The listener only stores the coordinates and does not reload the list, so they take
            // effect on the next request.
            BdLocationWebManager bdLocationWebManager = new BdLocationWebManager(0, 10, 100, new BdLocationListener() {
                @Override
                public void getLocations(EventLocation locationData) {
                    longitude = locationData.lng;
                    latitude = locationData.lat;
                }
            });
            // mContext is cast to Activity, so it must be this activity's own context.
            bdLocationWebManager.startGetLocation((Activity) mContext);
        } else {
            ShowMallUtils.setViewShowcheckLocation(mContext);
        }
    }
}
