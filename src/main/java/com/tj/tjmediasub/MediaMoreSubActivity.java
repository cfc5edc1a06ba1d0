/*
 * Paged list screen of media accounts. The toolbar title and the request come from two overridable
 * hooks, getTitleText and loadPage. Refresh and load-more change the shared Page before each
 * loadData call. Results are parsed by MediaSubJsonParser.getMediaList and handed to
 * SmartRefreshHelp together with the list the adapter was built on. Tapping a row opens the
 * account detail. Tapping the subscribe button needs a logged-in user. A REFRESH_MEDIA_SUB_FOLLOW
 * event reloads the list from the first page.
 */
package com.tj.tjmediasub;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjjrr.bean.MediaSelfSubDetailBean;
import com.tj.tjjrr.http.MediaSubApi;
import com.tj.tjjrr.http.MediaSubJsonParser;
import com.tj.tjmediasub.adapter.MediaSubListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 更多订阅：全部媒体号，点开详情，按钮订阅或取消订阅（需登录）；订阅变化后重新加载
 */
public class MediaMoreSubActivity extends JBaseActivity {

    private SmartRefreshView mRefreshLayout;
    private MediaSubListAdapter adapter;
    /**
     * This same list object is given to the adapter, so click handlers index into it using adapter
     * positions.
     */
    private List<MediaSelfSubDetailBean> dataList = new ArrayList<>();
    /**
     * Current page position, shared by refresh, load-more, the event observer and the error
     * rollback.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_media_list;
    }

    /**
     * Hook for subclasses; MediaMySubscribeActivity overrides it.
     */
    protected String getTitleText() {
        return "更多订阅";
    }

    /**
     * Hook that chooses which list request runs. Subclasses change only the request and keep the
     * same UI.
     */
    protected void loadPage(Page page, Callback.CommonCallback<String> callback) {
        MediaSubApi.listSelfMediaFreChannel(page, callback);
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getTitleText());
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MediaSubListAdapter(dataList);
        mRefreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {
                TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, dataList.get(position).getId());
            }
        });
        // Only tv_sub is registered as a child click view by MediaSubListAdapter, so this fires
        // just for the subscribe button.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter a, @NonNull View view, int position) {
                // A logged-out user is sent to login and nothing else happens. A logged-in user's
                // id goes to MediaSubHandler with no callback.
                if (!User.isAlreadyLogined()) {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                } else {
                    // No local row update is made here; the list is only reloaded when the
                    // follow-refresh event below arrives.
                    MediaSubHandler.isSubscribe(dataList.get(position).getId(), null);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        // The observer is tied to this activity's lifecycle, so it stops receiving events after
        // the activity is destroyed. Each event restarts from the first page.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                page.setFirstPage();
                loadData();
            }
        });
        // The first load runs once the views and listeners are ready.
        mRefreshLayout.showLoading();
        loadData();
    }

    private void loadData() {
        loadPage(page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The parsed list can be null on a bad response; it is passed on as is.
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, MediaSubJsonParser.getMediaList(result), dataList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Load-more advanced the page before the request, so a failure undoes that step.
                // For example, a failed request for page 3 sets the page back to 2, and the next
                // load-more asks for 3 again. A failed first-page load has nothing to undo.
                if (!page.isFirstPage()) {
                    page.setPageNo(page.getPageNo() - 1);
                }
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.showDataFailed();
            }
        });
    }
}
