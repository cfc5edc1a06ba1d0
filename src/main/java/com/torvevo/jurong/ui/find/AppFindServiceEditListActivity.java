/*
 * Lets a logged-in user pick and reorder a personal set of services from a categorized catalog
 * fetched from the server, then saves that set. The catalog response fills voList, and manageData
 * moves the services of the category whose classifyId is -1 into voUserList as the current
 * selection. It also stamps every catalog child with its parent and child positions, marks
 * children that equal a selected service as added, and builds one tab per remaining category.
 * voUserList is driven both by the top grid adapter, where items can be dragged to reorder, and by
 * toggle callbacks from the catalog adapter, which keep each child's added flag in step with
 * membership. Committing sends voUserList in its current order and, on success, posts an event and
 * closes.
 */
package com.torvevo.jurong.ui.find;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.adapter.AppFindMyServiceEditAdapter;
import com.torvevo.jurong.ui.find.adapter.AppFindServiceAdapter;
import com.torvevo.jurong.ui.find.api.FindServiceApi;
import com.torvevo.jurong.ui.find.api.FindServiceJsonParse;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.torvevo.jurong.ui.find.bean.AppFindServiceBean;
import com.torvevo.jurong.ui.find.bean.AppFindServiceEventMessage;
import com.torvevo.jurong.ui.find.bean.AppFindServiceResultBean;
import com.torvevo.jurong.ui.find.inteface.OnServiceDetailCallback;
import com.torvevo.jurong.utils.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Implements both adapter callback interfaces, so toggles from the catalog list and deletions from
 * the selection grid are all reported back to this screen.
 */
public class AppFindServiceEditListActivity extends JBaseActivity implements AppFindServiceAdapter.EditListener, AppFindMyServiceEditAdapter.EditServiceDeleteCallback {

    //中间数据
    private View detailListView;

    private AppFindServiceAdapter adapter;

    private View tv_commit;

    private TabLayout tablayout_label;
    private EmptyLayout reload;
    //用户服务
    private RecyclerView my_recyclerview;
    //列表
    private RecyclerView recyclerView;
    private View view_back;

    /**
     * Catalog categories in display order; after manageData, index i is both tab i and catalog row
     * i.
     */
    private List<AppFindServiceBean> voList = new ArrayList<>();
    /**
     * Selected services; their order here becomes the sort value sent on commit, and
     * buttonStatusChange stops adding at 7 entries.
     */
    private List<AppFindButtonBean> voUserList = new ArrayList<>();
    //这个标志是是否是用户拖动列表引起的滚动，停止时据此同步TabLayout的选中位置
    private boolean isRecyclerScroll;
    //这个标志位是选中的是哪个Tab，为了让列表滚动的时候，选中对应的Tab,而不是每次都是第一个
    private int selectParentPosition = 0;

    /**
     * Built over voUserList, so the positional notify calls below index into that list.
     */
    private AppFindMyServiceEditAdapter editAdapter;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(getResources().getColor(R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initEventAndData() {
        // The login check runs before any view or request is set up, so a logged-out user only
        // sees the screen close.
        if (!User.getInstance().isLogined()) {
            finish();
            return;
        }
        detailListView = findViewById(R.id.include_content);
        reload = findViewById(R.id.empty_layout);
        my_recyclerview = findViewById(R.id.my_recyclerview);
        tablayout_label = findViewById(R.id.tablayout_label);
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The selection grid shows 5 items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        editAdapter = new AppFindMyServiceEditAdapter(voUserList, true, this);

        my_recyclerview.setLayoutManager(gridLayoutManager);
        my_recyclerview.setAdapter(editAdapter);
        // The drag helper is attached only to the selection grid, so only the chosen services can
        // be reordered, never the catalog.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(my_recyclerview);
        adapter = new AppFindServiceAdapter(mContext, voList, false, this);
        recyclerView.setAdapter(adapter);

        tv_commit = findViewById(R.id.tv_commit);
        view_back = findViewById(R.id.view_back);
        view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });

        // The request starts only after both adapters exist, because its callback notifies them.
        getServiceData();
    }

    /**
     * 获取所有服务
     */
    private void getServiceData() {
        // Without a network the request is skipped and the error status is shown at once.
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        FindServiceApi.getListAllServiceInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppFindServiceResultBean<List<AppFindServiceBean>> data = FindServiceJsonParse.getHomePageServiceList(result);
                // A response that cannot be parsed is treated like a server failure.
                if (data == null) {
                    updateServerErrorView();
                    return;
                }
                if (data.getSuc() == 1) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        voList.clear();
                        voList.addAll(data.getData());
                        // manageData runs before the size check because it removes the
                        // unclassified category, which can leave voList empty; in that case
                        // manageData already showed the empty view and the content stays hidden.
                        manageData();
                        if (voList.size() > 0) {
                            detailListView.setVisibility(View.VISIBLE);
                            reload.hideAllView();
                        }
                    } else {
                        updateEmptyView();
                    }
                } else {
                    // The server message is shown when present; otherwise a default failure text
                    // is used.
                    ToastTools.showToast(mContext, TextUtils.isEmpty(data.getMessage()) ? "请求失败" : data.getMessage());
                    updateServerErrorView();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                updateServerErrorView();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Splits the response into selection and catalog. For example, a response of [A(id 3), U(-1,
     * two services), B(id 5)] puts U's two services into voUserList and leaves [A, B]. A's
     * children then get parent position 0 and child positions 0, 1, …, and B's children get parent
     * position 1. Any child equal to a selected service is marked added, and that selected item
     * records the child's positions.
     */
    private void manageData() {
        //将未分类的数据放到首页的数据里面去。
        int findUnClassify = -1;
        //第一个是未分类，直接获取为0的数据，然后进行删除。
        if (voList.get(0).getClassifyId() == -1) {
            findUnClassify = 0;
        } else {
            for (int i = 0; i < voList.size(); i++) {
                if (voList.get(i).getClassifyId() == -1) {
                    findUnClassify = i;
                    break;
                }
            }
        }
        if (findUnClassify >= 0) {
            if (voList.get(findUnClassify).getServiceInfoArray() != null && voList.get(findUnClassify).getServiceInfoArray().size() > 0) {
                voUserList.addAll(voList.get(findUnClassify).getServiceInfoArray());
            }
            // Removing the entry keeps it out of the tabs and the catalog rows.
            voList.remove(findUnClassify);
        }
        if (voList.size() <= 0) {
            updateEmptyView();
            return;
        } else {
            if (voUserList.size() > 0) {
                // Positions are stamped inside the loop over selected items, so every catalog
                // child gets its positions whether or not it matches anything.
                for (AppFindButtonBean user : voUserList) {
                    user.setAdded(true);
                    int parentListSize = voList.size();
                    for (int i = 0; i < parentListSize; i++) {
                        AppFindServiceBean bean = voList.get(i);
                        if (bean.getServiceInfoArray() == null) {
                            continue;
                        }
                        int childListSize = bean.getServiceInfoArray().size();
                        List<AppFindButtonBean> childList = bean.getServiceInfoArray();
                        for (int i1 = 0; i1 < childListSize; i1++) {
                            childList.get(i1).setParentPosition(i);
                            childList.get(i1).setChildPosition(i1);
                            // Matching relies on AppFindButtonBean.equals, so a selected item and
                            // its catalog twin may be different objects.
                            if (user.equals(childList.get(i1))) {
                                childList.get(i1).setAdded(true);
                                // The selected item records where its catalog twin sits, which
                                // serviceDelete later uses to clear the twin's added flag.
                                user.setChildPosition(i1);
                                user.setParentPosition(i);
                            }
                        }
                    }
                }
            } else {
                // With nothing selected, children still get their positions and have their added
                // flag cleared.
                int parentListSize = voList.size();
                for (int i = 0; i < parentListSize; i++) {
                    if (voList.get(i).getServiceInfoArray() == null) {
                        continue;
                    }
                    int childListSize = voList.get(i).getServiceInfoArray().size();
                    List<AppFindButtonBean> childList = voList.get(i).getServiceInfoArray();
                    for (int i1 = 0; i1 < childListSize; i1++) {
                        childList.get(i1).setParentPosition(i);
                        childList.get(i1).setChildPosition(i1);
                        childList.get(i1).setAdded(false);
                    }
                }

            }
        }
        // Reached only when at least one category remains.
        updateDetailListView();
    }

    /**
     * 保存服务
     */
    private void commitData() {
        // The dialog is closed in onFinished, which runs after both success and error.
        showDialog("正在提交");
        JsonArray arrList = new JsonArray();
        for (int i = 0; i < voUserList.size(); i++) {
            JsonObject object = new JsonObject();
            object.addProperty("serviceClassifyId", voUserList.get(i).getClassifyId());
            object.addProperty("serviceId", voUserList.get(i).getId());
            // The sort value is the list index, so the order dragged in the grid is the order
            // saved; three items are sent with sort 0, 1 and 2.
            object.addProperty("sort", i);
            arrList.add(object);
        }
        FindServiceApi.saveServiceOptional(arrList.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result data = FindServiceJsonParse.getResult(result);
                if (data.getSuc() == 1) {
                    ToastTools.showToast(mContext, "保存成功");
                    // Event code 1001 goes out before the screen finishes, so listeners elsewhere
                    // learn the selection changed.
                    EventBusUtil.postEvent(new AppFindServiceEventMessage(1001));
                    AppFindServiceEditListActivity.this.finish();
                } else {
                    ToastTools.showToast(mContext, TextUtils.isEmpty(data.getMsg()) ? "提交失败" : data.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.showToast(mContext, "提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }


    /**
     * Adds one tab per category in voList order, so tab i matches catalog row i, then wires the
     * tab and scroll sync.
     */
    private void initDetailListView() {
        for (int i = 0; i < voList.size(); i++) {
            tablayout_label.addTab(tablayout_label.newTab().setText(voList.get(i).getClassifyName()));
        }
        setScrollListener();
    }

    /**
     * Called by the catalog adapter when a child's toggle is tapped; connectPosition is the child
     * index inside category user.getParentPosition(). The current state is read from the catalog
     * child, not from the argument. If the child is added and present in voUserList, it is
     * unmarked and removed; if not added, it is appended while fewer than 7 are selected. For
     * example, with 6 selected a seventh is accepted, and with 7 selected only a toast appears.
     */
    @Override
    public void buttonStatusChange(int connectPosition, AppFindButtonBean user) {
        if (user == null) {
            return;
        }
        int position = user.getParentPosition();
        // Bounds check on both indices before they are used.
        if (position >= voList.size() || position < 0 || connectPosition < 0 ||
                connectPosition >= voList.get(position).getServiceInfoArray().size()) {
            return;
        }
        boolean status = voList.get(position).getServiceInfoArray().get(connectPosition).isAdded();
        if (status) {
            if (voUserList.contains(user)) {
                voList.get(position).getServiceInfoArray().get(connectPosition).setAdded(!status);
                // The string is passed as a partial-update payload, so the adapter can rebind the
                // row without a full refresh.
                adapter.notifyItemChanged(position, "刷新第" + position + "个item");
                //在关注中删除
                int findPosition = voUserList.indexOf(user);
                voUserList.remove(findPosition);
                // Removing the last item refreshes the whole grid instead of running a removal
                // animation.
                if (voUserList.size() <= 0) {
                    editAdapter.notifyDataSetChanged();
                    return;
                }
                editAdapter.notifyItemRemoved(findPosition);
                // Items after the removed one shift down and are rebound; removing index 2 of 5
                // leaves 4, so positions 2 and 3 are refreshed.
                editAdapter.notifyItemRangeChanged(findPosition, voUserList.size() - findPosition);
            }
        } else {
            if (voUserList.size() < 7) {
                //在关注中添加
                voUserList.add(user);
                // The insert notice uses the new last index, which is size minus 1 after the add.
                editAdapter.notifyItemInserted(voUserList.size() - 1);
                voList.get(position).getServiceInfoArray().get(connectPosition).setAdded(!status);
                adapter.notifyItemChanged(position, "刷新第" + position + "个item");
            } else {
                ToastTools.showToast(mContext, "最多可选7个");
            }

        }
    }

    /**
     * Called by the selection grid after it removes an item. It finds the catalog twin through the
     * parent and child positions recorded in manageData and clears its added flag only if the twin
     * equals the removed item. voUserList is not changed here.
     */
    @Override
    public void serviceDelete(int position, AppFindButtonBean user) {
        if (user == null) {
            return;
        }
        int position2 = user.getParentPosition();
        if (position2 >= voList.size() || position2 < 0) {
            return;
        }
        int connectPosition = user.getChildPosition();
        if (connectPosition < 0 || connectPosition >= voList.get(position2).getServiceInfoArray().size()) {
            return;
        }
        if (voList.get(position2).getServiceInfoArray().get(connectPosition).equals(user)) {
            voList.get(position2).getServiceInfoArray().get(connectPosition).setAdded(false);
            adapter.notifyItemChanged(position2, "刷新第" + position2 + "个item");
        }
    }

    @Override
    public void itemClick(AppFindButtonBean user) {
        // Opens the service detail by id, using this screen's progress dialog for loading
        // feedback.
        openServiceDetailCallback(user.getId());
    }

    private void openServiceDetailCallback(int serviceId) {
        OpenHandlerFind.openServiceDetail(mContext, serviceId, new OnServiceDetailCallback() {
            @Override
            public void onShowDialog(String content) {
                showDialog(content);
            }

            @Override
            public void onDismissDialog() {
                dismissDialog();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_app_find_service_edit_list;
    }

    /**
     * Drag is allowed in all four directions because the selection is a grid; swiping is turned
     * off with a flag of 0.
     */
    private ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        //首先回调的方法 返回int表示是否监听该方向
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            int swipeFlags;
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//拖动
            swipeFlags = 0;//不支持侧滑
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            if (editAdapter != null) {
                // The reorder is handed to editAdapter with both adapter positions; returning true
                // tells ItemTouchHelper the move happened.
                editAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    };

    /**
     * Keeps the tabs and the catalog list in sync both ways, using selectParentPosition as the
     * shared current category.
     */
    private void setScrollListener() {
        if (tablayout_label == null || recyclerView == null) {
            return;
        }
        tablayout_label.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Clearing the flag here means a scroll started by a tab tap does not resync the
                // tabs when it stops.
                isRecyclerScroll = false;
                // Re-tapping the current tab does nothing, even though onTabReselected routes
                // here.
                if (selectParentPosition == position) {
                    return;
                }
                selectParentPosition = position;
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Places the chosen category's row at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only user drags set isRecyclerScroll, so the first visible row becomes the
                // selected tab only after a finger scroll; a drag that stops with row 3 on top
                // selects tab 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isRecyclerScroll) {
                    isRecyclerScroll = false;
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position = mLayoutManager.findFirstVisibleItemPosition();
                    if (selectParentPosition == position) {
                        return;
                    }
                    selectParentPosition = position;
                    // Moves the tab indicator to the category now at the top.
                    tablayout_label.setScrollPosition(position, 0, true);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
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
     * Marks the content state, builds the tabs, then redraws the catalog; each call adds another
     * set of tabs.
     */
    private void updateDetailListView() {
        reload.setEmptyStatus(1);
        initDetailListView();
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示错误界面
     */
    public void updateErrorView() {
        detailListView.setVisibility(View.GONE);
        reload.setEmptyStatus(2);
    }

    /**
     * 页面错误
     */
    public void updateServerErrorView() {
        // The server-failure path hides the content just like the offline path, but with a
        // different status code.
        reload.setEmptyStatus(6);
        detailListView.setVisibility(View.GONE);
    }

    /**
     * 显示空页面
     */
    public void updateEmptyView() {
        detailListView.setVisibility(View.GONE);
        reload.setEmptyStatus(3);
    }

}
