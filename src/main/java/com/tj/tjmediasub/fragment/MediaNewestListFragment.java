/*
 * Shows a paged list of the newest media news, with a single binder for news items. Refresh and
 * retry reset the shared page to the first page, and load-more advances it; all three call the
 * same request. A first page replaces the list, while later pages append to it. An empty first
 * page shows the no-data view, and an empty later page marks the end of loading. A failed later
 * page rolls the page number back. Taps on a media image open its detail page, and news taps are
 * left to the binder.
 */
package com.tj.tjmediasub.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjmediasub.R;
import com.tj.tjjrr.bean.MediaFollowNewsListBinder;
import com.tj.tjjrr.bean.MediaNewestListBean;
import com.tj.tjjrr.http.MediaSubApi;
import com.tj.tjjrr.http.MediaSubJsonParser;
import com.tj.tjjrr.listeners.OnClickMediaDetailListener;
import com.tj.tjjrr.listeners.OnClickMediaNewsDetailListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MediaNewestListFragment extends JBaseFragment implements OnClickMediaDetailListener, OnClickMediaNewsDetailListener {
    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;
    /**
     * News accumulated across pages and handed to the adapter after each successful response.
     */
    private List<MediaNewestListBean> mContentList = new ArrayList<>();
    private Page page = new Page(20);

    public static MediaNewestListFragment newInstance(int smfcId) {
        MediaNewestListFragment fragment = new MediaNewestListFragment();
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_sub_newslist;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initEnvent();
        mRefreshLayout.showLoading();
        listNewGroupBySmfcId();
    }

    private void initview() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(MediaNewestListBean.class, new MediaFollowNewsListBinder(this, this));
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator)mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initEnvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                listNewGroupBySmfcId();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses the same request as refresh; the page number alone decides
                // whether results replace or append.
                page.nextPage();
                listNewGroupBySmfcId();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {

            // Unlike refresh, retry does not show the loading view before requesting.
            @Override public void onRetry() {
                page.setFirstPage();
                listNewGroupBySmfcId();
            }
        });
    }

    private void listNewGroupBySmfcId() {
        MediaSubApi.listNewGroupBySmfcId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaNewestListBean> mContentBeanList = MediaSubJsonParser.getListMediaNewest(result);
                // First page: a non-empty result replaces the whole list; an empty or unparsable
                // result shows the no-data view and leaves the old list in place.
                if (page.isFirstPage()) {
                    if (mContentBeanList != null && mContentBeanList.size() != 0) {
                        mContentList.clear();
                        mContentList.addAll(mContentBeanList);
                        mRefreshLayout.hideLoading();
                    } else {
                        mRefreshLayout.showNoData();
                    }
                } else {
                    // Later page: a non-empty result is appended; otherwise the footer reports
                    // that there is no more data.
                    if (mContentBeanList != null && mContentBeanList.size() != 0) {
                        mContentList.addAll(mContentBeanList);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mRefreshLayout.hideLoading();
                }
                // The accumulated list is set on the adapter after every successful response,
                // including an empty one.
                mAdapter.setList(mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoing the advance from onLoadMore lets the next load-more ask for the same
                // page again; for example, a failed page 3 drops back to 2 and is requested again
                // on the next load-more.
                if (!page.isFirstPage()) {
                    page.setPageNo(page.getPageNo() - 1);
                }
                mRefreshLayout.showDataFailed();
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.hideLoading();
            }

            // Runs after success, error or cancel, so the refresh and load-more indicators always
            // stop.
            @Override public void onFinished() {
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * 点击自媒体的图片回调
     */
    @Override
    public void onItemClickMediaDetail(int mediaId) {
        TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, mediaId);
    }

    /**
     * 点击二条新闻资讯的图片回调，跳转新闻详情自己处理
     */
    @Override
    public void onItemClickMediaNewsDetail(MediaNewestListBean bean) {
    }
}
