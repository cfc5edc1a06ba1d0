/*
 * Shows all hot-selling activities as a paged list in a SmartRefreshView. loadData sends the
 * current page number and size, parses the reply through ShopMallParse, and either replaces or
 * extends dataList. The Page object is the shared state that makes this choice: refresh and retry
 * reset it to the first page so the reply replaces the list, and load-more advances it so the
 * reply is appended.
 */
package com.tj.tjshopmall;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.Utils;
import com.tj.tjshopmall.adapter.ShopMallAdapter;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 全部热卖活动列表
 */
public class HotActyListActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private SmartRefreshView smartRefreshView;
    private List<ShopMallMultiEntity> dataList = new ArrayList<>();
    /**
     * Decides whether a reply replaces dataList (first page) or is appended to it.
     */
    private Page page = new Page();
    private ShopMallAdapter shopClassListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_list_layout;
    }

    @Override
    protected void initEventAndData() {
        findview();
        loadData();
        clickview();
    }

    private void findview() {
        // Starting on the first page makes the first reply replace the list rather than append to
        // it.
        page.setFirstOnePage();

        wrapToolbar = findViewById(R.id.wrapToolbar);
        smartRefreshView = findViewById(R.id.srv_refresh);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        shopClassListAdapter = new ShopMallAdapter(dataList);
        smartRefreshView.setAdapter(shopClassListAdapter);

        wrapToolbar.setMainTitle(getString(R.string.tjshopmall_hot_act));
    }

    private void loadData() {
        // When offline, no request is made and the net-error view is shown.
        if (!Utils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("perpage", page.getPageSize());
        paramMap.put("page", page.getPageNo());

        ShopMallApi.o2o_all_hotActivityLists(paramMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<ShopMallMultiEntity> lists = ShopMallParse.getHotActivityList(result);
                // A null or empty parse leaves dataList as it was, so a load-more that returns
                // nothing keeps the earlier pages on screen.
                if (lists != null && !lists.isEmpty()) {
                    if (page.isFirstOnePage()) {
                        dataList.clear();
                    }
                    dataList.addAll(lists);
                    shopClassListAdapter.setNewData(dataList);
                    shopClassListAdapter.notifyDataSetChanged();
                }
                // The no-data view appears only when dataList is still empty after the merge;
                // otherwise the loading view is hidden.
                if (dataList == null || dataList.isEmpty()) {
                    smartRefreshView.showNoData();
                } else {
                    smartRefreshView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshView.showDataFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                smartRefreshView.hideLoading();
                smartRefreshView.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // Ends both the refresh and load-more animations whatever the outcome of the
                // request.
                smartRefreshView.finishRefreshAndLoadMore();
            }
        });
    }

    private void clickview() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to the first page makes the next reply replace the list.
                page.setFirstOnePage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advancing the page makes the next reply append to the list.
                page.nextPage();
                loadData();
            }
        });

        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry starts again from the first page, the same as a refresh.
                page.setFirstOnePage();
                loadData();
            }
        });
    }
}
