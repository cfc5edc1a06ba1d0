/*
 * Shows the shop-mall home feed in a two-column grid and requests it with the device's longitude
 * and latitude. initview builds the grid and sends a first request while both coordinates are
 * still 0. A REFRESH_SHOW_STATE bus message starts a location fix when permission is granted, and
 * that fix reloads the feed if both coordinates are positive. Pull-to-refresh starts a new fix but
 * requests at once with the coordinates already stored, so the new fix only affects later
 * requests. The toolbar's right search icon opens the shop search screen.
 */
package com.tj.tjshopmall.fragment;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.ShopMallEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.location.BdLocationListener;
import com.tj.tjbase.function.location.BdLocationWebManager;
import com.tj.tjbase.function.location.EventLocation;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.adapter.ShopMallAdapter;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;
import com.tj.tjshopmall.utils.ShowMallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

public class ShopMallFragment extends JBaseFragment {

    private SmartRefreshView smartRefreshView;
    private List<ShopMallMultiEntity> dataList = new ArrayList<>();
    private ShopMallAdapter shopMallAdapter;
    private LinearLayout ll_top_layout;
    private WrapToolbar wrapToolbar;
    /**
     * Both coordinates stay 0 until a location fix arrives and are sent as they are in every
     * request.
     */
    private double longitude; //经度
    private double latitude; //纬度

    public static ShopMallFragment newInstance() {
        return new ShopMallFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjshopmall_fragment_home;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Because immersionBarEnabled returns true, the top layout is adjusted for the status bar
        // here; this runs after ll_top_layout is found, or the view passed would be null.
        ImmersionBar.setTitleBar(this, ll_top_layout);
    }

    @Override
    protected void initEventAndData() {
        initview();
        clickView();
        LiveEventBus.get(ShopMallEvent.REFRESH_SHOW_STATE, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initlocation();
            }
        });
    }


    private void initview() {
        ll_top_layout = findViewById(R.id.top_layout);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setRightImageResource(R.mipmap.tjshopmall_search_small);
        wrapToolbar.setRightIconVisibility(true);
        smartRefreshView = findViewById(R.id.srv_refresh);
        shopMallAdapter = new ShopMallAdapter(dataList);
        GridLayoutManager gridLayoutManager =new GridLayoutManager(mContext,2);
        // With two grid columns, item types 700 and 800 return span 1, so two of them share a row;
        // every other type, and an empty list, returns 2 for a full-width row.
        shopMallAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                List<ShopMallMultiEntity> children = shopMallAdapter.getData();
                if (children != null && children.size() > 0) {
                    int viewType1 = children.get(position).getItemType();
                    // 这两种类型每行显示两列
                    if (viewType1 == 700 ||viewType1 == 800) {
                        return 1;
                    }
                }
                return 2;
            }
        });


        smartRefreshView.setLoadMoreEnabled(false);
        smartRefreshView.setLayoutManager(gridLayoutManager);
        smartRefreshView.setAdapter(shopMallAdapter);
        // This first request goes out before any location fix, so it carries longitude 0 and
        // latitude 0.
        loadData();
    }

    private void loadData() {
        if (!Utils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("longitude", longitude);
        stringObjectHashMap.put("latitude", latitude);
        ShopMallApi.o2o_index_datas(stringObjectHashMap, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                List<ShopMallMultiEntity> shopMallList = ShopMallParse.getShopMallList(result);
                // A null or empty reply keeps the previous rows, so the no-data view appears only
                // when nothing has been loaded yet.
                if (shopMallList != null && !shopMallList.isEmpty()) {
                    dataList.clear();
                    dataList.addAll(shopMallList);
                }
                if (dataList == null || dataList.isEmpty()) {
                    smartRefreshView.showNoData();
                } else {
                    smartRefreshView.hideLoading();
                    shopMallAdapter.setList(dataList);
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
                smartRefreshView.finishRefresh();
            }
        });
    }


    private void clickView() {
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                TJShopMallProviderImplWrap.getInstance().launchShopSearchActivity(mContext);
            }
        });
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // location() stores the new coordinates asynchronously and does not reload, so
                // this loadData still sends the old values.
                location();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
    }

    public void startLocation() {
        BdLocationWebManager bdLocationWebManager = new BdLocationWebManager(0, 10, 100, new BdLocationListener() {
            @Override
            public void getLocations(EventLocation locations) {
                longitude = locations.lng;
                latitude = locations.lat;
                // The feed reloads only when both values are positive. A fix at lng 116.4 and lat
                // 39.9 reloads, but 0 or any negative coordinate does not, though the values are
                // still stored for later requests.
                if (longitude > 0 && latitude > 0) {
                    loadData();
                }
            }
        });
        bdLocationWebManager.startGetLocation(getActivity());
    }

    private void initlocation() {
        // Without location permission no fix is requested, and requests keep using the stored
        // coordinates.
        if (ShowMallUtils.checkLocationPermission(mContext)) {
            startLocation();
        }

    }

    private void location() {
        // Same request as startLocation, but the listener only stores the coordinates and never
        // triggers a reload itself.
        BdLocationWebManager bdLocationWebManager = new BdLocationWebManager(0, 10, 100, new BdLocationListener() {
            @Override
            public void getLocations(EventLocation locations) {
                longitude = locations.lng;
                latitude = locations.lat;
            }
        });
        bdLocationWebManager.startGetLocation(getActivity());
    }
}
