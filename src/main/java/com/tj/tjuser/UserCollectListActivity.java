/*
 * Shows the favourites stored on the server in a pull-to-refresh list, fetched page by page.
 * Refresh and retry reset page to the first page and load-more advances it, and all of them go
 * through loadData. loadData hands the parsed list, page and shared data list to SmartRefreshHelp
 * for display. The toolbar's right text toggles edit mode on the adapter. The adapter calls back
 * onItemClick to open content, or onItemDeleteClick to delete on the server and then drop the row
 * locally.
 */
package com.tj.tjuser;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.adapter.UserCollectAdapter;
import com.tj.tjuser.bean.UserCollectBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.MyCollectOnItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：服务端保存的收藏，分页显示；右上角"编辑"后每项可删除
 */
public class UserCollectListActivity extends JBaseActivity implements MyCollectOnItemClick {
    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private UserCollectAdapter adapter;
    /**
     * The list the adapter shows, filled by SmartRefreshHelp and shortened by deletions, so the
     * adapter must keep working on this same instance.
     */
    private List<UserCollectBean> data = new ArrayList<>();
    /**
     * Page size is 20. The same Page object is changed by refresh, retry and load-more and read by
     * the request and by SmartRefreshHelp.
     */
    private Page page = new Page(20);
    /**
     * The only record of edit state here; the adapter flag and the button label are both set from
     * it, so they stay in step.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_news_list;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getString(R.string.tjuser_title_collect));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightText(getString(R.string.tjuser_edit));
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Flip first, then push the new value to the adapter and pick the label, so the
                // label shows the action the next tap will take.
                isEdit = !isEdit;
                adapter.setEditable(isEdit);
                wrapToolbar.setRightText(getString(isEdit ? R.string.tjuser_edit_done : R.string.tjuser_edit));
            }
        });
        adapter = new UserCollectAdapter(data, this);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Moves back to the first page before loading, so SmartRefreshHelp can treat the
                // result as a fresh list, not an appended page.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before the request, so the request asks for the next page.
                page.nextPage();
                loadData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                loadData();
            }
        });
        // Puts the list in its loading state before the first request.
        mRefreshLayout.showLoading();
        loadData();
    }

    private void loadData() {
        // Offline, no request is sent and the network-error state is shown instead.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }
        UserApi.listMemberCollection(page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (UserJsonParser.isSuccess(result)) {
                        // The parsed list, current page, adapter and shared data list go together
                        // to SmartRefreshHelp. Returning here skips the failure state below.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, UserJsonParser.getCollectionList(result), data);
                        return;
                    }
                    // Reached only for a result that parsed but reports failure; the server's
                    // message is shown before falling through.
                    ToastUtils.showToast(BaseJsonParser.getResult(result).getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the result is unsuccessful or any step above throws, so both end in
                // the failed-data state.
                mRefreshLayout.showDataFailed();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.showDataFailed();
            }

            @Override
            public void onFinished() {
                // Stops both the refresh and load-more indicators, whichever one started this
                // request.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void onItemClick(UserCollectBean bean) {
        // Passes the content id as both id arguments of BaseContent, with the item's content type
        // and 0 as the last argument.
        TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,
                new BaseContent(bean.getContentId(), bean.getContentId(), bean.getContentType(), 0));
    }

    @Override
    public void onItemDeleteClick(final UserCollectBean bean) {
        // Deletes by the favourite's own id, not its content id; the row stays in the list until
        // the server reports success.
        UserApi.deleteMemberCollection(String.valueOf(bean.getId()), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (!UserJsonParser.isSuccess(result)) {
                    ToastUtils.showToast(BaseJsonParser.getResult(result).getMsg());
                    return;
                }
                // Removes by object so the other rows keep their order.
                data.remove(bean);
                adapter.notifyDataSetChanged();
                // When the last row is deleted, the list switches to the no-data state instead of
                // showing an empty list.
                if (data.isEmpty()) {
                    mRefreshLayout.showNoData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the row stays in the list and a fixed failure toast is shown.
                ToastUtils.showToast("删除失败");
            }
        });
    }
}
