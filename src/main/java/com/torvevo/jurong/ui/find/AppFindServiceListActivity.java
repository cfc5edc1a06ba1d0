/*
 * Loads the full service catalogue over the network and shows it as a row of category tabs that
 * stay in step with a vertical list, above a 4-column grid of the user's own services. A
 * successful load flows through getServiceData, manageData, updateDetailListView and
 * initDetailListView, which finally calls setScrollListener. The category whose classifyId is -1
 * is pulled out of voList into voUserList, and the rest become the tabs and the list rows. Both
 * lists are the same objects the two adapters hold, so they are changed in place and then
 * refreshed with notifyDataSetChanged. selectParentPosition and isRecyclerScroll are shared by the
 * tab and scroll listeners to keep tab selection and list position in sync without feedback loops.
 */
package com.torvevo.jurong.ui.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.adapter.AppFindMyServiceEditAdapter;
import com.torvevo.jurong.ui.find.adapter.AppFindServiceAdapter;
import com.torvevo.jurong.ui.find.api.FindServiceApi;
import com.torvevo.jurong.ui.find.api.FindServiceJsonParse;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.torvevo.jurong.ui.find.bean.AppFindServiceBean;
import com.torvevo.jurong.ui.find.bean.AppFindServiceResultBean;
import com.torvevo.jurong.ui.find.inteface.OnServiceDetailCallback;
import com.torvevo.jurong.utils.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class AppFindServiceListActivity extends JBaseActivity implements AppFindMyServiceEditAdapter.EditServiceDeleteCallback, AppFindServiceDetailInteface {//全部服务列表

    private LinearLayout ll_search;
    private View view_back, detailListView;

    private AppBarLayout app_bar;
    private TabLayout tablayout_label;

    private RecyclerView recyclerView;
    private RecyclerView my_recyclerview;
    private AppFindServiceAdapter adapter;
    private AppFindMyServiceEditAdapter editAdapter;
    /**
     * Backing list of the category list adapter, also read for tab titles and indexes; it is
     * filled in place and never replaced, so the adapter keeps seeing it.
     */
    private List<AppFindServiceBean> voList = new ArrayList<>();

    /**
     * Backing list of the grid adapter, filled from the classifyId -1 category.
     */
    private List<AppFindButtonBean> voUserList = new ArrayList<>();

    /**
     * Index in voList of the category currently shown; -1 until a matching parentId is found.
     */
    private int selectParentPosition = -1;

    private int parentId = -1;//选中tab
    /**
     * True only after the user starts dragging the list, so that only user scrolls move the
     * selected tab.
     */
    private boolean isRecyclerScroll;
    private EmptyLayout reload;

    @Override
    protected int getLayout() {
        return R.layout.activity_app_find_service_list;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initEventAndData() {

        // Category to open on, matched against classifyId in manageData; -1 when the extra is
        // absent.
        parentId = getIntent().getIntExtra("parentId", -1);

        ll_search = findViewById(R.id.ll_search);
        view_back = findViewById(R.id.view_back);
        detailListView = findViewById(R.id.include_content);
        reload = findViewById(R.id.empty_layout);
        my_recyclerview = findViewById(R.id.my_recyclerview);

        tablayout_label = findViewById(R.id.tablayout_label);
        recyclerView = findViewById(R.id.recyclerview);
        app_bar = findViewById(R.id.app_bar);
        findViewById(R.id.tv_text1).setVisibility(View.GONE);
        findViewById(R.id.tv_text2).setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        editAdapter = new AppFindMyServiceEditAdapter(voUserList, false, this);
        my_recyclerview.setLayoutManager(gridLayoutManager);
        my_recyclerview.setAdapter(editAdapter);

        adapter = new AppFindServiceAdapter(mContext, voList, false, this);
        recyclerView.setAdapter(adapter);


        view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AppFindServiceSearchActivity.class));
            }
        });
        reload.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getServiceData();
            }
        });
        getServiceData();
    }

    private void getServiceData() {
        // With no connection the request is skipped and the network error state is shown.
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        FindServiceApi.getListAllServiceInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppFindServiceResultBean<List<AppFindServiceBean>> bean = FindServiceJsonParse.getHomePageServiceList(result);
                if (bean == null) {
                    updateServerErrorView();
                    return;
                }
                if (bean.getSuc() == 1) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // Both lists are cleared before refilling so a retry does not append
                        // duplicates; manageData adds to voUserList rather than replacing it.
                        voList.clear();
                        voUserList.clear();
                        voList.addAll(bean.getData());
                        manageData();

                        detailListView.setVisibility(View.VISIBLE);
                        reload.hideAllView();
                    } else {
                        updateEmptyView();
                    }
                } else {
                    // Falls back to a generic failure text when the server sends no message.
                    ToastTools.showToast(mContext, TextUtils.isEmpty(bean.getMessage()) ? "请求失败" : bean.getMessage());
                    updateServerErrorView();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                updateServerErrorView();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 处理数据
     */
    private void manageData() {//处理我的服务
        // Finds the first category with classifyId -1; the caller only gets here with a non-empty
        // voList, so get(0) is safe. For [A(3), B(-1), C(7)] the position is 1.
        int positon = -1;
        if (voList.get(0).getClassifyId() == -1) {//判断集合的第一个数据的id是否 为-1，是的话移除
            positon = 0;
        } else {
            int size = voList.size();
            for (int i = 0; i < size; i++) {
                if (voList.get(i).getClassifyId() == -1) {
                    positon = i;
                    break;
                }
            }
            //删掉用户自定义的选项
        }
        if (positon >= 0) {
            if (voList.get(positon).getServiceInfoArray() != null && voList.get(positon).getServiceInfoArray().size() > 0) {
                // B's services go to the grid, then B is dropped, leaving [A(3), C(7)] as tabs.
                voUserList.addAll(voList.get(positon).getServiceInfoArray());
            }
            voList.remove(positon);
        }
        // Maps parentId to a tab index; with parentId 7 and [A, C] this sets selectParentPosition
        // to 1. With no match the field keeps its previous value.
        int size = voList.size();
        for (int i = 0; i < size; i++) {
            if (voList.get(i).getClassifyId() == parentId) {
                selectParentPosition = i;
                break;
            }
        }
        updateDetailListView();
    }

    private void initDetailListView() {
        //tablayout初始化
        for (int i = 0; i < voList.size(); i++) {
            // One tab per remaining category, in voList order, so a tab index equals a list
            // position.
            tablayout_label.addTab(tablayout_label.newTab().setText(voList.get(i).getClassifyName()));
        }
        if (selectParentPosition >= 0 && selectParentPosition < voList.size()) {

            // Collapsing the app bar leaves room for the category scrolled to below.
            app_bar.setExpanded(false);

            // Selection is posted so it runs after the tabs are laid out; by then the listener is
            // attached, but selectParentPosition already equals the index, so onTabSelected
            // returns early and the list is not scrolled twice.
            tablayout_label.post(new Runnable() {
                @Override
                public void run() {
                    TabLayout.Tab tab = tablayout_label.getTabAt(selectParentPosition);
                    if (tab != null) tab.select();
                }
            });
            isRecyclerScroll = false;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Puts the chosen category at the top of the list.
            linearLayoutManager.scrollToPositionWithOffset(selectParentPosition, 0);
        } else {
            app_bar.setExpanded(true);
        }
        setScrollListener();


    }

    @Override
    public void itemClick(AppFindButtonBean item) {
        openServiceDetailCallback(item.getId());
    }

    /**
     * Must run after the tabs are built; it wires the two directions of tab and list syncing.
     */
    private void setScrollListener() {
        if (tablayout_label == null || recyclerView == null) return;
        tablayout_label.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                // Clearing the flag stops the programmatic scroll below from being treated as a
                // user drag.
                isRecyclerScroll = false;
                // Returns when the scroll listener already recorded this index before selecting
                // the tab, which breaks the tab-to-list-to-tab loop.
                if (selectParentPosition == position) {
                    return;
                }
                selectParentPosition = position;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Tab position is used directly as the adapter position of that category.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {//获取当前滚动到的parent下标
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state; the tab only follows the list once a user
                // drag has come to rest.
                if (newState == 0 && isRecyclerScroll) {//如果状态为停止，并且是手动触摸滚动才进行tab的联动切换
                    isRecyclerScroll = false;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The topmost visible row is taken as the current category, e.g. stopping with
                    // row 2 at the top selects tab 2.
                    int curSelectParentPos = layoutManager.findFirstVisibleItemPosition();
                    if(selectParentPosition==curSelectParentPos){
                        return;
                    }
                    // Recorded before tab.select() so onTabSelected sees an equal index and does
                    // not scroll back.
                    selectParentPosition = curSelectParentPos;
                    TabLayout.Tab tab = tablayout_label.getTabAt(curSelectParentPos);
                    if (tab != null) tab.select();
                } else if (newState == 1) {//标记手动滑动状态
                    isRecyclerScroll = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

    }

    /**
     * Switches the status view away from the error or empty states, builds the tabs and refreshes
     * both adapters over the new data.
     */
    private void updateDetailListView() {
        reload.setEmptyStatus(1);
        initDetailListView();
        adapter.notifyDataSetChanged();
        editAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the content and shows the offline state, from which the retry listener reloads.
     */
    public void updateErrorView() {
        detailListView.setVisibility(View.GONE);
        reload.setEmptyStatus(2);
    }

    /**
     * Used both for unparsable responses and for request errors.
     */
    public void updateServerErrorView() {
        reload.setEmptyStatus(6);
        detailListView.setVisibility(View.GONE);
    }

    /**
     * Shown when the server succeeds but returns no categories.
     */
    public void updateEmptyView() {
        detailListView.setVisibility(View.GONE);
        reload.setEmptyStatus(3);
    }

    @Override
    public void serviceDelete(int position, AppFindButtonBean item) {
    }

    @Override
    public void openServiceDetailCallback(int id) {
        // Opening a service may show a progress dialog; the callback routes its show and dismiss
        // requests to this activity's dialog helpers.
        OpenHandlerFind.openServiceDetail(mContext, id, new OnServiceDetailCallback() {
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
}
