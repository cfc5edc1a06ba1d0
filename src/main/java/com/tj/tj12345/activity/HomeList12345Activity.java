/*
 * Lists the user's work orders under three status tabs, with keyword search and paged refresh.
 * Each trigger first updates the shared query state (infoType, rqstTitle, currentPageIndex) and
 * then calls loadData. Triggers are a tab switch, the search key, cancel, an emptied search box, a
 * pull or a load-more. loadData builds a list request from that state, the id taken from the
 * user's phone and the page size. A page 0 reply replaces the adapter data, a later page is
 * appended, and replies for a page that is no longer current are dropped. Tapping a row opens
 * AppealDetailActivity with that row's case guid.
 */
package com.tj.tj12345.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tj12345.R;
import com.tj.tj12345.adapter.HomeList1234Binder;
import com.tj.tj12345.http.JRBMFWApi;
import com.tj.tj12345.http.JRBMFWJsonParse;
import com.tj.tj12345.http.request.BaseReqBean;
import com.tj.tj12345.http.request.ReqCaseInfoDetail;
import com.tj.tj12345.http.request.ReqCaseInfoList;
import com.tj.tj12345.http.response.BaseRespBean;
import com.tj.tj12345.http.response.CaseInfoList;
import com.tj.tj12345.http.response.CaseInfoListBean;
import com.tj.tj12345.listeners.HomeTabEntity;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.CommonTabLayout;
import com.tj.tjbase.customview.flycotab.listener.CustomTabEntity;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class HomeList12345Activity extends JBaseActivity {

    private static final int NORMAL_INDEX = 0;

    private WrapToolbar mWrapToolbar;
    private CommonTabLayout mCtlTab;
    private SmartRefreshView mSmartRefreshLayout;
    private TextView tvPublish;

    private BaseBinderAdapter baseBinderAdapter;
    /**
     * Status filter sent with every request; it starts as "0", the reqType of the first tab, and
     * is replaced by the selected tab's reqType.
     */
    private String infoType = "0";
    private EditText tvSearchContent;
    private TextView tvCancel;

    /**
     * Search keyword sent with every request; cancel and an emptied search box reset it to empty.
     */
    private String rqstTitle = "";
    /**
     * Set from the user's phone in initEventAndData before the first loadData, so every request
     * carries it.
     */
    private String webUserGuid;
    private int pageSize = 10;
    /**
     * Page of the most recent request; 0 means replace the list, higher means append. For example,
     * after two load-mores it is 2, and that request asks for page 2 with pageSize 10.
     */
    private int currentPageIndex = 0;

    @Override
    protected int getLayout() {
        return R.layout.tj12345_activity_home_list;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        initRVAdapter();//rv的adapter

        // Must be set before loadData, because the request object is built from it.
        webUserGuid = User.getInstance().getPhone();
        mSmartRefreshLayout.showLoading();
        loadData();
    }

    private void initView() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mCtlTab = findViewById(R.id.ctl_tab);
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);

        tvPublish = findViewById(R.id.tv_publish);
        tvSearchContent = findViewById(R.id.tv_search_content);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    private void initEvent() {
        mWrapToolbar.setMainTitle("工单列表");
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });


        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeList12345Activity.this, AppealActivity.class);
                startActivity(intent);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.收键盘 2.清空参数 3.刷新页面
                KeyboardUtils.hideSoftInput(HomeList12345Activity.this);
                // Setting empty text also fires the empty branch of the text watcher below, which
                // resets the same parameters and loads, before this listener's own loadData runs.
                tvSearchContent.setText("");
                tvSearchContent.setHint("请输入关键字查找对应工单");
                tvSearchContent.clearFocus();

                rqstTitle = "";//搜索参数
                currentPageIndex = 0;//分页参数
                loadData();
            }
        });
        // Cancel starts disabled to match the empty search box; from then on the text watcher
        // toggles it.
        tvCancel.setSelected(false);
        tvCancel.setEnabled(false);

        //点击搜索键的时候隐藏键盘
        tvSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击了键盘上面的search键，隐藏键盘并按关键字搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(HomeList12345Activity.this);
                    // The trimmed text becomes the keyword, and the page is reset so the results
                    // replace the list from page 0.
                    rqstTitle = tvSearchContent.getText().toString().trim();

                    currentPageIndex = 0;//分页参数
                    loadData();
                    return true;
                }
                return false;
            }
        });
        //输入框清空时禁用取消按钮并重新加载全部数据，有文字时启用取消按钮
        tvSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box, whether typed away or cleared by cancel, drops the keyword and
                // reloads page 0. Any text only enables cancel and waits for the search key.
                if (TextUtils.isEmpty(s.toString())) {
                    tvCancel.setEnabled(false);
                    tvCancel.setSelected(false);
                    tvCancel.setTextColor(getResources().getColor(R.color.tj12345_color_909090));
                    Log.e("TAG", "文字改变为空");

                    rqstTitle = "";//搜索参数
                    currentPageIndex = 0;//分页参数
                    loadData();
                } else {
                    tvCancel.setEnabled(true);
                    tvCancel.setSelected(true);
                    tvCancel.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        // The order of the entries from getTabData fixes which reqType each tab position sends.
        mCtlTab.setTabData(getTabData());
        mCtlTab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // getTabData builds a fresh list on every call. Lookup by position works because
                // it always returns the same three entries in the same order; for example,
                // position 2 gives reqType "2".
                CustomTabEntity customTabEntity = getTabData().get(position);
                if (customTabEntity instanceof HomeTabEntity) {
                    HomeTabEntity homeTabEntity = (HomeTabEntity) customTabEntity;
                    infoType = homeTabEntity.getReqType();//加载对应的数据
                    currentPageIndex = 0;
                    loadData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initRVAdapter() {
        //1.rv管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(CaseInfoListBean.class, new HomeList1234Binder());

        mSmartRefreshLayout.setLayoutManager(linearLayoutManager);
        mSmartRefreshLayout.setAdapter(baseBinderAdapter);
        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getData is untyped, so the type check guards the cast before the case guid is
                // read.
                Object objectBean = adapter.getData().get(position);
                if (objectBean instanceof CaseInfoListBean) {
                    CaseInfoListBean caseInfoListBean = (CaseInfoListBean) objectBean;
                    if (caseInfoListBean != null) {

                        // Only the case guid is copied into the detail request; the detail screen
                        // fetches everything else itself.
                        ReqCaseInfoDetail caseInfoDetail = new ReqCaseInfoDetail();
                        caseInfoDetail.setCaseGuid(caseInfoListBean.getCaseGuid());
                        AppealDetailActivity.newIntent(mContext, caseInfoDetail);
                    }
                }
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 0, so the result replaces the list.
                currentPageIndex = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before loading; onError rolls this back if that page
                // fails.
                currentPageIndex++;
                loadData();
            }
        });

    }

    private void loadData() {

        BaseReqBean<ReqCaseInfoList> baseReqBean = new BaseReqBean<ReqCaseInfoList>();
        baseReqBean.setParams(new ReqCaseInfoList(webUserGuid, infoType, rqstTitle, pageSize, currentPageIndex));
        // Captures the page this request is for, so the callbacks can tell whether
        // currentPageIndex has moved on. For example, a tab switch during a page 1 load resets the
        // index to 0, and the late page 1 reply is ignored.
        final int requestPageIndex = currentPageIndex;
        String strCaseInfo = new Gson().toJson(baseReqBean);
        Log.e("TAG", "strCaseInfo==>" + strCaseInfo);
        JRBMFWApi.getCaseInfoList(strCaseInfo, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String ans) {
                BaseRespBean<CaseInfoList<CaseInfoListBean>> baseRespBean = JRBMFWJsonParse.parseCaseInfoList(ans);
                if (baseRespBean != null) {
                    CaseInfoList<CaseInfoListBean> infoList = baseRespBean.getCustom();
                    // A reply is applied only when its custom part is present and its page is
                    // still the current one.
                    if (infoList != null && requestPageIndex == currentPageIndex) {
                        List<CaseInfoListBean> caseInfoList = infoList.getInfoList();
                        if (requestPageIndex == 0) {
                            //刷新和首次加载的情况
                            baseBinderAdapter.setList(caseInfoList);
                        } else {
                            //加载更多的情况
                            baseBinderAdapter.addData(caseInfoList);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load-more rolls the index back by one. For example, a failed page 3
                // leaves it at 2, so the next load-more asks for page 3 again. A failed page 0, or
                // a failure for a page that is no longer current, leaves the index unchanged.
                if (requestPageIndex > 0 && requestPageIndex == currentPageIndex) {
                    currentPageIndex = requestPageIndex - 1;
                }
                mSmartRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, passing the current adapter data to
                // the helper that ends the refresh and load-more states.
                SmartRefreshHelp.finishRefresh(mSmartRefreshLayout, baseBinderAdapter.getData());
            }
        });
    }

    /**
     * Tab的集合
     */
    private ArrayList<CustomTabEntity> getTabData() {
        // Each entry pairs a tab title with the reqType string sent as infoType: "0", "1" and "2"
        // for the first, second and third tabs.
        ArrayList<CustomTabEntity> list = new ArrayList<>();

        HomeTabEntity customTabEntity = new HomeTabEntity();
        customTabEntity.setTitle("待办");
        customTabEntity.setReqType("0");

        HomeTabEntity customTabEntity2 = new HomeTabEntity();
        customTabEntity2.setTitle("在办");
        customTabEntity2.setReqType("1");

        HomeTabEntity customTabEntity3 = new HomeTabEntity();
        customTabEntity3.setTitle("已办");
        customTabEntity3.setReqType("2");

        list.add(customTabEntity);
        list.add(customTabEntity2);
        list.add(customTabEntity3);
        return list;
    }
}
