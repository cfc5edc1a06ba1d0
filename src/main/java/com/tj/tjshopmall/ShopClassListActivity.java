/*
 * Shows a paged, pull-to-refresh list of shop-mall services fetched from the server, filtered by
 * the class id and list type passed in the starting intent. initEventAndData reads the extras and
 * wires the adapter, sends the first request, then installs the listeners. Refresh, retry and
 * load-more all move the shared Page and call loadData again. loadData's callback merges each
 * response into dataList, which the adapter displays, and rolls the page number back when a later
 * page fails or comes back empty. For the nearby type, loadData also starts a location request
 * whose first fix reloads the list with real coordinates.
 */
package com.tj.tjshopmall;

import android.app.Activity;
import android.text.TextUtils;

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

public class ShopClassListActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private SmartRefreshView smartRefreshView;
    /**
     * 附近的、全部服务 ----列表显示
     */
    private List<ShopMallMultiEntity> dataList = new ArrayList<>();
    /**
     * Shared paging cursor. Refresh and retry reset it to the first page, and load-more advances
     * it before loadData runs. The request callbacks step it back when a later page fails or is
     * empty.
     */
    private Page page = new Page();
    private ShopMallAdapter shopClassListAdapter;
    //列表显示所有附近离自己信息
    private int gettype;
    /**
     * Intent extra keys read in initview. A missing type extra defaults to 0, which sends no
     * location and keeps the layout's own title.
     */
    public static final String CLASS_ID = "id"; //服务
    public static final String CLASS_TYPE = "type";
    //服务 ID
    private String classId;
    //定位
    private int distance;// 当前范围
    /**
     * Both coordinates start at 0. The location listener treats a 0,0 pair as no fix yet, and
     * until a fix arrives the nearby request is sent with these zeros.
     */
    private double longitude; // 经度
    private double latitude; // 纬度


    @Override
    protected int getLayout() {
        return R.layout.activity_shop_class_main;
    }

    @Override
    protected void initEventAndData() {
        initview();
        loadData();
        initclick();
    }

    private void initview() {
        // Must run before the first loadData, so the first request asks for page one and the
        // success branch clears the list and may retitle the toolbar.
        page.setFirstOnePage();
        wrapToolbar = findViewById(R.id.wrapToolbar);
        smartRefreshView = findViewById(R.id.srv_refresh);
        /*get value*/
        classId = getIntent().getStringExtra(CLASS_ID);
        gettype = getIntent().getIntExtra(CLASS_TYPE, 0);
        //adapter
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // dataList is the list handed to the adapter here, and loadData passes it back through
        // setNewData after each merge.
        shopClassListAdapter = new ShopMallAdapter(dataList);
        smartRefreshView.setAdapter(shopClassListAdapter);
    }

    private void loadData() {
        // Offline, the error view is shown and no request or callback runs.
        if (!Utils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }

        HashMap<String, Object> parms = new HashMap<>();
        parms.put("gettype", gettype);
        // class_id is sent only when the extra is non-empty, so a null or empty id leaves the key
        // out of the request.
        if (!TextUtils.isEmpty(classId)) {
            parms.put("class_id", classId);
        }
        parms.put("perpage", page.getPageSize());
        parms.put("page", page.getPageNo());
        // Type 1 is the nearby list. It starts a location lookup and sends the stored coordinates,
        // which stay 0 until the listener has delivered a fix.
        if (gettype == 1) { //附近的服务
            location();
            parms.put("longitude", longitude);
            parms.put("latitude", latitude);
            parms.put("distance", distance);
            wrapToolbar.setMainTitle(getString(R.string.tjshopmall_sect_service));
        } else if (gettype == 4) { //热门服务
            wrapToolbar.setMainTitle(getString(R.string.tjshopmall_hot_service));
        }
        ShopMallApi.o2o_allgroup_lists(parms, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析参数
                if (page.isFirstOnePage()) {
                    // Only the first page may retitle the toolbar. A non-empty class name from the
                    // response replaces the title chosen from gettype above.
                    String className = ShopMallParse.getClassName(result);
                    if (!TextUtils.isEmpty(className)) {
                        wrapToolbar.setMainTitle(className);
                    }
                }
                List<ShopMallMultiEntity> dataListEntitys =
                        ShopMallParse.getShopClassList(result);
                if (dataListEntitys != null && !dataListEntitys.isEmpty()) {
                    // Later pages are appended. A null or empty page never clears dataList, so a
                    // refresh that returns nothing keeps the previous rows; an empty later page is
                    // asked for again by the next load-more.
                    if (page.isFirstOnePage()) {
                        dataList.clear();
                    }
                    dataList.addAll(dataListEntitys);
                    shopClassListAdapter.setNewData(dataList);
                    shopClassListAdapter.notifyDataSetChanged();
                } else if (!page.isFirstOnePage()) {
                    // Example: load-more moves page 3 to 4, nothing comes back, and the number
                    // returns to 3.
                    page.setPageNo(page.getPageNo() - 1);
                }
                // The empty view depends on the whole accumulated list, not on this response, so
                // an empty page after earlier rows only hides loading.
                if (dataList == null || dataList.isEmpty()) {
                    smartRefreshView.showNoData();
                } else {
                    smartRefreshView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load-more is rolled back the same way, so the next load-more asks for
                // the same page again. A failed first page leaves page one in place.
                if (!page.isFirstOnePage()) {
                    page.setPageNo(page.getPageNo() - 1);
                }
                // The failure view replaces the list only when nothing is shown yet. Existing rows
                // stay visible after a failed refresh or load-more.
                if (dataList.isEmpty()) {
                    smartRefreshView.showDataFailed();
                } else {
                    smartRefreshView.hideLoading();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                smartRefreshView.hideLoading();
                smartRefreshView.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success or error, stopping whichever refresh or
                // load-more animation started this request.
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page one, and the success path then clears dataList
                // before adding the new rows.
                page.setFirstOnePage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the callbacks undo this if that
                // page fails or is empty.
                page.nextPage();
                loadData();
            }
        });

        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry from the error or no-data view reloads from page one, the same as a
                // refresh.
                page.setFirstOnePage();
                loadData();
            }
        });
    }

    /**
     * 定位服务
     */
    private void location() {
        // Called on every nearby load, so each refresh or load-more starts a new location request.
        // Without permission the utility's location prompt is shown instead and the coordinates
        // keep their current values.
        boolean ispermisson = ShowMallUtils.checkLocationPermission(mContext);
        if (ispermisson) {
            BdLocationWebManager bdLocationWebManager = new BdLocationWebManager(0, 10, 100, new BdLocationListener() {
                @Override
                public void getLocations(EventLocation eventLocation) {
                    // Written by the listener callback and read when loadData next builds its
                    // parameters. The first fix reloads the first page with real coordinates.
                    boolean firstFix = longitude == 0 && latitude == 0;
                    longitude = eventLocation.lng;
                    latitude = eventLocation.lat;
                    if (firstFix && (longitude != 0 || latitude != 0)) {
                        page.setFirstOnePage();
                        loadData();
                    }
                }
            });
            // mContext must be an Activity for this cast to succeed.
            bdLocationWebManager.startGetLocation((Activity) mContext);
        } else {
            ShowMallUtils.setViewShowcheckLocation(mContext);
        }
    }


}
