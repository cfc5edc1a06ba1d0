/*
 * Shows a five-column grid of service buttons grouped by category, loaded from the home page
 * service endpoint. requestData fetches JSON, FindServiceJsonParse turns it into beans, and
 * manageData flattens each category into entries in mData (a banner, a section header, buttons, a
 * "全部" button), each carrying its own span size. The same mData instance feeds the adapter, the
 * span lookup and the click handler, so all three must stay in step. Pull-to-refresh, retry,
 * EventBus messages and login or logout events all call requestData again. Clicks open a service
 * detail, the edit list (or login first), or a category list activity.
 */
package com.torvevo.jurong.ui.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.adapter.FindServiceAdapter;
import com.torvevo.jurong.ui.find.adapter.FindServiceEntity;
import com.torvevo.jurong.ui.find.api.FindServiceApi;
import com.torvevo.jurong.ui.find.api.FindServiceJsonParse;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.torvevo.jurong.ui.find.bean.AppFindServiceBean;
import com.torvevo.jurong.ui.find.bean.AppFindServiceResultBean;
import com.torvevo.jurong.ui.find.bean.ServiceTypeBean;
import com.torvevo.jurong.ui.find.inteface.OnClickListenerMore;
import com.torvevo.jurong.ui.find.inteface.OnServiceDetailCallback;
import com.torvevo.jurong.ui.search.activity.SearchActivity;
import com.torvevo.jurong.utils.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * 发现服务数据
 */
public class AppFindServiceListFragment extends JBaseFragment implements OnClickListenerMore {


    private LinearLayout llTop;
    private ImageView top_logo;
    private SmartRefreshView mRefreshLayout;
    /**
     * 适配器
     */
    private FindServiceAdapter findServiceAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * 数据
     */
    private List<FindServiceEntity> mData = new ArrayList<>();

    private LinearLayout ll_search;

    /**
     * Caps the "猜你喜欢" section at MAX_LINE rows of five columns. MAX_COUNT is computed once from
     * MAX_LINE when the field is initialised (2 * 5 = 10), so changing MAX_LINE later does not
     * change it.
     */
    private int MAX_LINE = 2;

    private int MAX_COUNT = MAX_LINE * 5;

    /**
     * Holds the last parsed response; the shown code reads it only inside onSuccess.
     */
    private AppFindServiceResultBean<List<AppFindServiceBean>> homePageServiceList;

    @Override
    protected int getLayout() {
        return R.layout.fragment_app_find_service_list;
    }


    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives messages only
        // while the fragment lives.
        EventBusUtil.register(this);
        mRefreshLayout = findViewById(R.id.smart_refresh_view);
        ll_search = findViewById(R.id.ll_search);
        llTop = findViewById(R.id.top_layout);
        top_logo = findViewById(R.id.top_logo);
        // The adapter receives the same list instance as mData, plus this fragment as its
        // OnClickListenerMore, which routes section clicks to onClickId.
        findServiceAdapter = new FindServiceAdapter(mData, this);
        mRefreshLayout.setLoadMoreEnabled(false);
        // Five spans per row; button entries use SPAN_SIZE_ONE so five buttons fill a row, while
        // banner and section entries use SPAN_SIZE_CONTENT.
        gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        //表格布局管理器 每项占用的跨度由数据决定
        findServiceAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // The position indexes straight into mData, so mData must hold exactly the
                // adapter's items; manageData keeps this true by passing mData to setList after
                // building it.
                return mData.get(position).getSpanSize();
            }
        });
        mRefreshLayout.setAdapter(findServiceAdapter);
        // Starts the first load before initclick installs the refresh and retry listeners; the
        // response arrives asynchronously.
        requestData();
        eventBuse();
        setCustomTheme();
        initclick();
    }


    private void initclick() {
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                requestData();
            }
        });
        findServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Entries without an AppFindButtonBean, such as section headers and banners, fall
                // through without any action.
                if (mData != null) {
                    AppFindButtonBean appFindButtonBean = mData.get(position).getAppFindButtonBean();
                    if (appFindButtonBean != null) {
                        // In the shown code, only the "全部" entry from addEmyEntity sets isMore, so
                        // tapping it opens the edit list instead of a detail.
                        if (appFindButtonBean.isMore()) {
                            openMoreEdit();
                        } else {
                            openServiceDetail(appFindButtonBean.getId());
                        }
                    }
                }
            }
        });
        // Detail requests raised inside the adapter go through the same openServiceDetail path as
        // grid taps.
        findServiceAdapter.setDetailInteface(new AppFindServiceDetailInteface() {
            @Override
            public void openServiceDetailCallback(int id) {
                openServiceDetail(id);
            }
        });
    }

    private void requestData() {
        // Returns before any request is made, so none of the callbacks below run, onFinished
        // included.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }
        FindServiceApi.getListHomePageServiceInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null parse result is treated the same as an empty list and shows the no-data
                // state.
                homePageServiceList = FindServiceJsonParse.getHomePageServiceList(result);
                if (homePageServiceList != null) {
                    if (homePageServiceList.getSuc() == 1) {
                        if (homePageServiceList.getData() != null && !homePageServiceList.getData().isEmpty()) {
                            // mData is cleared only on a successful, non-empty response, so a
                            // failed or empty response leaves the previous entries in mData while
                            // the view shows an error or no-data state.
                            mData.clear();
                            manageData(homePageServiceList.getData());
                            mRefreshLayout.hideLoading();
                        } else {
                            mRefreshLayout.showNoData();
                        }
                    } else {
                        // Falls back to "请求失败" when the server sends no message.
                        ToastTools.showToast(mContext, TextUtils.isEmpty(homePageServiceList.getMessage()) ? "请求失败" : homePageServiceList.getMessage());
                        mRefreshLayout.showDataFailed();
                    }
                } else {
                    mRefreshLayout.showNoData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.showNetError();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the refresh indicator
                // is stopped on every outcome of a sent request.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }


    /**
     * 数据管理
     */
    private void manageData(List<AppFindServiceBean> list) {
        // Categories keep the server's order. classifyId -2 becomes a banner, -1 becomes a capped
        // section with a trailing "全部" button, and any other id becomes a full section.
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                AppFindServiceBean appFindServiceBean = list.get(i);
                // Browsing history adds a banner only when it has services, and it never adds a
                // section header.
                if (appFindServiceBean.getClassifyId() == -2) {
                    //浏览记录 只有展开数据
                    //如果存在浏览记录
                    if (appFindServiceBean.getServiceInfoArray() != null && !appFindServiceBean.getServiceInfoArray().isEmpty()) {
                        //浏览记录添加 3000
                        FindServiceEntity findServiceEntity = new FindServiceEntity(FindServiceEntity.ITEM_TYPE_SERVICE_TOP_BANNER, FindServiceEntity.SPAN_SIZE_CONTENT);
                        findServiceEntity.setServiceInfoArray(appFindServiceBean.getServiceInfoArray());
                        mData.add(findServiceEntity);
                    }
                } else if (appFindServiceBean.getClassifyId() == -1) {
                    //猜你喜欢

                    boolean isMore = appFindServiceBean.getServiceInfoArray() != null && !appFindServiceBean.getServiceInfoArray().isEmpty();
                    //添加分类
                    addServiceBeanClassifyEntity(appFindServiceBean, isMore);
                    // With 7 services, all 7 are added plus "全部", giving 8 buttons. With 10 or
                    // more, size < 10 is false, so only the first 9 are added plus "全部", giving
                    // exactly 10, or two full rows of five.
                    if (isMore) {
                        //如果小于 我们设定的长度，全部添加。
                        if (appFindServiceBean.getServiceInfoArray().size() < MAX_COUNT) {
                            for (int j = 0; j < appFindServiceBean.getServiceInfoArray().size(); j++) {
                                addServiceBeanEntity(appFindServiceBean.getServiceInfoArray().get(j));
                            }
                        } else {
                            //如果大于设定的长度，需要减去 最后展示的（全部）要靠一个位置
                            for (int j = 0; j < MAX_COUNT - 1; j++) {
                                addServiceBeanEntity(appFindServiceBean.getServiceInfoArray().get(j));
                            }
                        }
                    }


                    // "全部" is appended even when the section has no services; the header then
                    // carries isMore false and the row shows only this button.
                    addEmyEntity();
                } else {
                    //正常数据

                    //添加 分类
                    addServiceBeanClassifyEntity(appFindServiceBean, true);
                    // 添加子
                    if (appFindServiceBean.getServiceInfoArray() != null && !appFindServiceBean.getServiceInfoArray().isEmpty()) {
                        for (int j = 0; j < appFindServiceBean.getServiceInfoArray().size(); j++) {
                            addServiceBeanEntity(appFindServiceBean.getServiceInfoArray().get(j));
                        }
                    }
                }

            }
        }
        // Runs even when the list is empty, so the adapter always receives the current mData.
        findServiceAdapter.setList(mData);
    }

    /**
     * 分类数据
     */
    private void addServiceBeanClassifyEntity(AppFindServiceBean appFindServiceBean, boolean isMore) {
        // The header's ServiceTypeBean carries the classify id, name and more flag; the classify
        // id is what reaches onClickId as the parentId.
        FindServiceEntity findServiceEntity = new FindServiceEntity(FindServiceEntity.ITEM_TYPE_SERVICE_SECTION, FindServiceEntity.SPAN_SIZE_CONTENT);
        ServiceTypeBean serviceTypeBean = new ServiceTypeBean();
        serviceTypeBean.setId(appFindServiceBean.getClassifyId());
        serviceTypeBean.setName(appFindServiceBean.getClassifyName());
        serviceTypeBean.setMore(isMore);
        findServiceEntity.setServiceTypeBean(serviceTypeBean);
        mData.add(findServiceEntity);
    }


    /**
     * 服务按钮数据
     */
    private void addServiceBeanEntity(AppFindButtonBean appFindButtonBean) {
        FindServiceEntity findServiceEntity = new FindServiceEntity(FindServiceEntity.ITEM_TYPE_SERVICE_CONTENT, FindServiceEntity.SPAN_SIZE_ONE);
        findServiceEntity.setAppFindButtonBean(appFindButtonBean);
        mData.add(findServiceEntity);
    }

    /**
     * 添加“全部”按钮
     */
    private void addEmyEntity() {
        // No id is set on this button; the click handler checks isMore first, so the id is never
        // read.
        FindServiceEntity findServiceEntity = new FindServiceEntity(FindServiceEntity.ITEM_TYPE_SERVICE_CONTENT, FindServiceEntity.SPAN_SIZE_ONE);
        AppFindButtonBean appFindButtonBean = new AppFindButtonBean();
        appFindButtonBean.setName("全部");
        appFindButtonBean.setMore(true);
        findServiceEntity.setAppFindButtonBean(appFindButtonBean);
        mData.add(findServiceEntity);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initEventAndData so the bus stops delivering to a
        // destroyed fragment.
        EventBusUtil.unregister(this);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Only code 1001 also shows the loading view; any other message, including a null event,
        // still triggers a silent reload.
        if (event != null && event.getCode() == 1001) {
            mRefreshLayout.showLoading();
        }
        requestData();
    }

    private void eventBuse() {

        //监听登录、退出状态
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
                // Only login success and logout cause a reload; other login states are ignored.
                // Passing this to observe ties the observer to the fragment's lifecycle.
                if (userMessageEvent != null
                        && (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                        || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                    //登录、登出 刷新
                    mRefreshLayout.showLoading();
                    requestData();
                }
            }
        });


    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Lets ImmersionBar adjust llTop as the title bar so it sits correctly below the status
        // bar.
        ImmersionBar.setTitleBar(this, llTop);
    }

    public void openServiceDetail(int itemId) {
        // The callback lets OpenHandlerFind show and dismiss this fragment's dialog while it opens
        // the detail.
        OpenHandlerFind.openServiceDetail(mContext, itemId, new OnServiceDetailCallback() {
            @Override
            public void onShowDialog(String msg) {
                showDialog(msg);
            }

            @Override
            public void onDismissDialog() {
                dismissDialog();
            }
        });
    }

    /**
     * 设置主题
     */
    private void setCustomTheme() {
        // The logo is grayed whichever theme branch runs below.
        GrayUitls.setGray(top_logo);
        if (AppThemeManager.getInstance().isCustomTheme()) {
            final String topPictureUrl = AppThemeManager.getInstance().getAppTheme().getTopPictureUrl();
            // The background changes only when the bitmap loads; if loading fails, llTop keeps its
            // layout background.
            Glide.with(mContext).asBitmap().load(topPictureUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                    llTop.setBackground(bitmapDrawable);
                }
            });
        } else {
            llTop.setBackgroundColor(GrayUitls.getGrayBackgroundColor(mContext));
        }
    }

    @Override
    public void onClickId(int id) {
        // The category id travels as the "parentId" extra.
        Intent intent = new Intent(getContext(), AppFindServiceListActivity.class);
        intent.putExtra("parentId", id);
        getContext().startActivity(intent);
    }

    private void openMoreEdit() {
        // Editing requires login; when not logged in, this opens the login screen and does not
        // open the edit list afterwards.
        if (User.isAlreadyLogined()) {
            startActivity(new Intent(mContext, AppFindServiceEditListActivity.class));
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }
}
