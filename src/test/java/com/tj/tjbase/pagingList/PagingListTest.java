/*
 * Runs the paged list as a PagingListRefreshListFragment subclass would use it, against the
 * Backend's column data, and checks loading, paging, parse failures and the state views.
 * ColumnListFragment supplies the URL, request body, parser and row views; the paging code calls
 * reloadData from initView, fills the items list the adapter reads, and swaps the container's
 * single child between the refresh layout and a text state view. Tests add a fragment with show,
 * which commits it at once, then poll the looper until the items or the container change. Column 1
 * holds 22 items at 20 a page, so the list ends on page 1.
 */
package com.tj.tjbase.pagingList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.Backend;

/**
 * The paged list (PagingListWrap, PagingListDataWrap, PagingListViewWrap) as a PagingListRefreshListFragment
 * subclass drives it, against the stand-in's getColumnHomePageData (column 1 holds 22 items, 20 a page).
 */
@RunWith(RobolectricTestRunner.class)
public class PagingListTest {

    /** A column list of rainbow rows, the body parsed from data {list, total} */
    public static class ColumnListFragment extends PagingListRefreshListFragment {
        /**
         * show sets action and column before the fragment is added, so the first request from
         * initView already uses them; action is appended to the host, so an unknown action such as
         * noSuchAction makes the request fail.
         */
        String action = "getColumnHomePageData";
        String column = "1";
        /**
         * When set, the parser returns null, the same result as a reply whose JSON can't be read.
         */
        boolean unreadable;
        /**
         * The list the paging code fills through getViewListData and the adapter counts and binds;
         * tests poll its size to know a page has arrived.
         */
        final List<RainbowBean> items = new ArrayList<>();

        @Override
        protected int getContentViewId() {
            return R.layout.tjbase_fragment_paginglist_common_list;
        }

        @Override
        protected void initView() {
            reloadData();
        }

        @Override
        public String getRequestServerUrl() {
            return TJBase.getInstance().getHost() + action;
        }

        @Override
        public Map<String, String> getRequestBodyMap() {
            Map<String, String> map = new HashMap<>();
            map.put("column", column);
            return map;
        }

        @Override
        public List getViewListData() {
            return items;
        }

        /**
         * Reads data.list into RainbowBean rows with Gson and data.total as a string; any JSON
         * error, such as a missing data or list key, is caught and gives null.
         */
        @Override
        public CommonResultBody<CommomResultList> getCommonResultBody(String response) {
            if (unreadable) return null;
            try {
                JSONObject data = new JSONObject(response).getJSONObject("data");
                List<RainbowBean> page = new Gson().fromJson(data.getString("list"), new TypeToken<List<RainbowBean>>() {
                }.getType());
                CommomResultList<RainbowBean> resultList = new CommomResultList<>();
                resultList.setList(page);
                resultList.setTotal(data.getString("total"));
                CommonResultBody<CommomResultList> body = new CommonResultBody<>();
                body.setData(resultList);
                return body;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return RainbowContentTypeFactory.getViewHolder(parent, null, null);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((BaseRainbowViewHolder) holder).setItemData(items.get(position));
        }
    }

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Unlike a plain idle, each round advances the main looper by 100 ms of clock time, so tasks
     * posted with a delay also run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static ColumnListFragment show(String action, String column) {
        ColumnListFragment fragment = new ColumnListFragment();
        fragment.action = action;
        fragment.column = column;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before returning, so initView has run and the first
        // request is on its way when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The text of the state view the container shows */
    private static String stateText(ColumnListFragment fragment) {
        // The container is expected to hold one child, either the refresh layout or a TextView
        // state view, so child 0 is cast.
        return ((TextView) fragment.getContainerView().getChildAt(0)).getText().toString();
    }

    @Test
    public void pagesLoadUntilTheLastOne() throws InterruptedException {
        ColumnListFragment fragment = show("getColumnHomePageData", "1");
        // The first page brings 20 of the 22 items; the load more below brings the last 2 and
        // leaves pageNo at 1.
        waitFor(() -> fragment.items.size() == 20);
        assertEquals(fragment.getSmartRefreshLayout(), fragment.getContainerView().getChildAt(0));
        assertEquals(20, fragment.getRecyclerView().getAdapter().getItemCount());
        TextView firstTitle = fragment.getRecyclerView().getChildAt(0).findViewById(R.id.tv_rainbow_title);
        assertEquals("城区主干道改造工程全面开工", firstTitle.getText().toString());

        fragment.getSmartRefreshLayout().autoLoadMore();
        waitFor(() -> fragment.items.size() == 22);
        assertEquals(1, fragment.getPageNo());

        // page 1 of pages 0..1 was the last: no request, the footer says no more data
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refresh layout still accepts this first call, yet no request is made, so items stay
        // at 22 and later calls are refused.
        assertTrue(fragment.getSmartRefreshLayout().autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(22, fragment.items.size());
        assertFalse(fragment.getSmartRefreshLayout().autoLoadMore());

        // a reply the screen can't read keeps the rows and shows a plain message
        fragment.unreadable = true;
        // Reloading asks for page 0 again; with unreadable set the null body shows the message
        // toast and the rows already shown stay.
        fragment.reloadData();
        waitFor(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(22, fragment.items.size());
    }

    @Test
    public void emptyColumnServerErrorAndNoNetworkShowTheirViews() throws InterruptedException {
        // Column 99 has no items, so the empty state view replaces the refresh layout.
        ColumnListFragment empty = show("getColumnHomePageData", "99");
        waitFor(() -> empty.getContainerView().getChildAt(0) instanceof TextView);
        assertEquals("暂无数据，点击重新加载", stateText(empty));

        ColumnListFragment failing = show("noSuchAction", "1");
        waitFor(() -> failing.getContainerView().getChildAt(0) instanceof TextView);
        assertEquals("服务器异常，点击重新加载", stateText(failing));

        ConnectivityManager manager = (ConnectivityManager) failing.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The test relies on the next fragment seeing no active network, so it shows the network
        // state view after one idle and loads no items.
        shadowOf(manager).setActiveNetworkInfo(null);
        ColumnListFragment offline = show("getColumnHomePageData", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络异常，点击重新加载", stateText(offline));
        assertEquals(0, offline.items.size());
    }
}
