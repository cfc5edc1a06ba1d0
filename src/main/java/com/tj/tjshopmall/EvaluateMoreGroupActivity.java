/*
 * Shows a paged list of comments for one group, whose id comes from an intent extra. Each request
 * asks for the current page; a first-page result replaces the accumulated rows, while later pages
 * are appended. Pull-to-refresh and retry reset to the first page, load-more advances one page,
 * and all three reload through loadData. Rows are drawn by EvaluateListBinder, which the adapter
 * picks by item class.
 */
package com.tj.tjshopmall;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjshopmall.adapter.EvaluateListBinder;
import com.tj.tjshopmall.bean.UserEcaluationBean;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

//更多评论
public class EvaluateMoreGroupActivity extends JBaseActivity {

    public static final String GID = "group_id";
    private String group_id;

    private BaseBinderAdapter mAdapter;
    private WrapToolbar wrapToolbar;
    private SmartRefreshView smartRefreshView;
    /**
     * Tracks the page number sent with each request.
     */
    private Page page = new Page(20);
    /**
     * Holds every comment loaded so far across pages; typed as Object because the binder adapter
     * chooses a binder from each item's class.
     */
    private List<Object> mData = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate_group;
    }

    @Override
    protected void initEventAndData() {
        findview();
        loadData();
        clickview();
    }

    private void findview() {
        group_id = getIntent().getStringExtra(GID);
        page.setFirstOnePage();
        wrapToolbar = findViewById(R.id.wrapToolbar);
        smartRefreshView = findViewById(R.id.refreshview);
        mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(UserEcaluationBean.class, new EvaluateListBinder());
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefreshView.setAdapter(mAdapter);

    }

    private void loadData() {
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("group_id", group_id);
        mMap.put("page", page.getPageNo());
        mMap.put("perpage", page.getPageSize());
        ShopMallApi.o2o_getcomment_lists(mMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<UserEcaluationBean> list = ShopMallParse.getShopCommentList(result);
                // A first-page load (initial, refresh or retry) drops old rows so the list starts
                // over; e.g. after pages 1 and 2, a refresh shows only the new page 1.
                if (page.isFirstOnePage()) {
                    mData.clear();
                }
                mData.addAll(list);

                // The check covers the whole list, so an empty later page keeps the earlier rows,
                // and only a fully empty result shows the no-data view.
                if (mData == null || mData.isEmpty()) {
                    smartRefreshView.showNoData();
                    return;
                } else {
                    mAdapter.setList(mData);
                    mAdapter.notifyDataSetChanged();
                    smartRefreshView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows the failure view; the retry listener below reloads from the first page.
                smartRefreshView.showDataFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the refresh or load-more indicator
                // always stops.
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
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstOnePage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before loading, so the request asks for the next page and its result is
                // appended.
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
