/*
 * Shows the search results for one search type and keyword in a single list without paging.
 * newInstance stores the type and word as fields; onSaveInstanceState writes them to the bundle
 * and onCreate restores them when the fragment is recreated. initEventAndData builds the list and
 * queries at once. A REFRESH_SEARCH_LIST event carrying a new keyword replaces searchword and
 * queries again, while pull-to-refresh and retry reuse the current word. Each successful reply
 * replaces all displayed rows.
 */
package com.tj.tjshopmall.fragment;

import android.os.Bundle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.adapter.SearchListAdapter;
import com.tj.tjshopmall.bean.ShopSearchMultiEntity;
import com.tj.tjshopmall.event.ShopMallMessageEvent;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

public class SearchResultFragment extends JBaseFragment {
    /**
     * Sent to the server and also passed to the parser along with the raw reply.
     */
    private String type;
    private String searchword;
    private List<ShopSearchMultiEntity> dataList = new ArrayList<>();
    private SmartRefreshView smartRefreshView;
    private SearchListAdapter shopMallAdapter;
    /**
     * nextPage is never called in this fragment, so every request asks for the first page with
     * perpage 20.
     */
    private Page page = new Page(20);

    public void setType(String type) {
        this.type = type;
    }

    public void setSearchword(String searchword) {
        this.searchword = searchword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the fragment is recreated with a saved bundle; if a key is missing, the
        // current field value is kept as the default.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type", type);
            searchword = savedInstanceState.getString("searchword", searchword);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved so a recreated fragment repeats the same search rather than
        // sending null fields.
        outState.putString("type", type);
        outState.putString("searchword", searchword);
    }

    /**
     * The fields are set directly rather than through arguments; onSaveInstanceState is what
     * carries them across recreation.
     */
    public static SearchResultFragment newInstance(String type, String word) {
        SearchResultFragment shopResultFragment = new SearchResultFragment();
        shopResultFragment.setType(type);
        shopResultFragment.setSearchword(word);
        return shopResultFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjshopmall_fragment_search;
    }

    @Override
    protected void initEventAndData() {
        initview();
        loadData();
        clickView();
        // Only non-null events start a new search. The event's keyword overwrites the stored one,
        // so later refreshes, retries and saved state use it.
        LiveEventBus.get(ShopMallMessageEvent.REFRESH_SEARCH_LIST, ShopMallMessageEvent.class).observe(this, new Observer<ShopMallMessageEvent>() {
            @Override
            public void onChanged(ShopMallMessageEvent event) {
                if (event != null) {
                    searchword = event.getKeyword();
                    page.setFirstOnePage();
                    loadData();
                }
            }
        });
    }

    private void initview() {
        page.setFirstOnePage();
        smartRefreshView = findViewById(R.id.srv_refresh);
        shopMallAdapter = new SearchListAdapter(dataList);
        // All results come back in one request, so load-more is switched off and onLoadMore below
        // does nothing.
        smartRefreshView.setLoadMoreEnabled(false);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefreshView.setAdapter(shopMallAdapter);
    }

    private void loadData() {
        if (!Utils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("type", type);
        stringObjectHashMap.put("searchword", searchword);
        stringObjectHashMap.put("page", page.getPageNo());
        stringObjectHashMap.put("perpage", page.getPageSize());
        ShopMallApi.o2o_searchs(stringObjectHashMap, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The parser receives type as well as the raw reply.
                List<ShopSearchMultiEntity> shopMallList = ShopMallParse.getShopMallSearchList(result, type);
                // Each answer replaces the rows, so a search with no matches shows no-data.
                dataList.clear();
                if (shopMallList != null && !shopMallList.isEmpty()) {
                    dataList.addAll(shopMallList);
                }
                // dataList is never null; the check shows the no-data view when the reply held no
                // usable rows.
                if (dataList == null || dataList.isEmpty()) {
                    smartRefreshView.showNoData();
                } else {
                    smartRefreshView.hideLoading();
                    shopMallAdapter.setList(dataList);
                    shopMallAdapter.notifyDataSetChanged();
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
                // Only the refresh animation needs stopping, because load-more is disabled.
                smartRefreshView.finishRefresh();
            }
        });
    }

    private void clickView() {
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reruns the query with the current keyword and type without resetting the page.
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
}
