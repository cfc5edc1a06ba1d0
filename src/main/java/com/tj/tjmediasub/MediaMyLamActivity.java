/*
 * Paged list of the user's own messages to media accounts, with their replies. Refresh resets the
 * shared Page and load-more advances it; both then call loadData. loadData parses with
 * listSelfMediaMessages and passes the result and dataList to SmartRefreshHelp. The activity hands
 * itself to the adapter as the item-click listener.
 */
package com.tj.tjmediasub;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.CallBack;
import com.tj.tjjrr.adapter.MediaMyLamAdapter;
import com.tj.tjjrr.bean.MediaMyLamEntitytem;
import com.tj.tjjrr.http.MediaSubApi;
import com.tj.tjjrr.http.MediaSubJsonParser;
import com.tj.tjjrr.listeners.OnClickMediaPlayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的自媒体：我给各媒体号的留言和它们的回复
 */
public class MediaMyLamActivity extends JBaseActivity implements OnClickMediaPlayListener {

    private SmartRefreshView mRefreshLayout;
    private MediaMyLamAdapter adapter;
    /**
     * The adapter is built on this list, so it must be the same instance given to
     * SmartRefreshHelp.
     */
    private List<MediaMyLamEntitytem> dataList = new ArrayList<>();
    /**
     * Page state shared by the refresh and load-more listeners.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_media_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的留言");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        // The activity itself is passed as the OnClickMediaPlayListener for list items.
        adapter = new MediaMyLamAdapter(dataList, this);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always starts again from the first page.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        // The first load runs after setup, with the loading state shown.
        mRefreshLayout.showLoading();
        loadData();
    }

    private void loadData() {
        MediaSubApi.listMySelfMediaMessages(page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // listSelfMediaMessages returns null when the response cannot be parsed, and that
                // null is passed on.
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, MediaSubJsonParser.listSelfMediaMessages(result), dataList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the loading view is hidden, both refresh and load-more animations
                // stop, and the failed-data state is shown.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.showDataFailed();
            }
        });
    }

    @Override
    public void onItemClickMediaPlay(MediaMyLamEntitytem data) {
    }
}
