/*
 * Shows the notification tab of the message centre as a paged list with pull-to-refresh, load-more
 * and retry. initEventAndData builds the adapter over the shared data list, shows the loading
 * state, starts the first request and then registers the listeners. Retry and refresh reset the
 * page to the first one, and load-more advances it. Each then calls initData, which fetches one
 * page and hands the parsed list, page and backing list to SmartRefreshHelp.
 */
package com.tj.tjuser.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.R;
import com.tj.tjuser.adapter.UserMessageAdapter;
import com.tj.tjuser.bean.UserMessageBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：通知
 */
public class UserMessageInformFragment extends JBaseFragment {
    private UserMessageAdapter userMessageAdapter;
    private SmartRefreshView mRefreshLayout;
    /**
     * The same list instance the adapter was built with is passed to SmartRefreshHelp on every
     * successful load.
     */
    private List<UserMessageBean.DataBean.ArrJsonBean> data = new ArrayList<>();
    private Page page = new Page(20);

    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_message_inform;
    }

    @Override
    protected void initEventAndData() {
        // findView must run first: it assigns mRefreshLayout, which showLoading and every later
        // step use.
        findView();
        mRefreshLayout.showLoading();
        initData();
        clickView();
    }

    private void findView() {
        userMessageAdapter = new UserMessageAdapter(data);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(userMessageAdapter);
    }

    private void clickView() {
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                initData();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                initData();
            }
        });

    }

    private void initData() {
        // Without a network the request is skipped, so no callback and no onFinished run for this
        // attempt.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }
        UserApi.listMemberMessage(page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (UserJsonParser.isSuccess(result)) {
                        // Success returns early, so the failed state below shows only when the
                        // server reports failure or parsing throws.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, userMessageAdapter, UserJsonParser.getMessageList(result), data);
                        return;
                    }
                    // The server's error message is toasted before the failed state; if reading it
                    // throws, the toast is skipped but the failed state still shows.
                    ToastUtils.showToast(BaseJsonParser.getResult(result).getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRefreshLayout.showDataFailed();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.showDataFailed();
            }

            @Override
            public void onFinished() {
                // Ends both the refresh and load-more indicators once the request completes.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }


}
