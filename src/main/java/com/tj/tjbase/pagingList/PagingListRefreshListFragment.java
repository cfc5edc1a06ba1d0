/*
 * Base fragment for a paged, pull-to-refresh list. In initEventAndData it creates a PagingListWrap
 * over the layout's container_view, passing itself as the PagingListInterface, and then calls
 * initView. Subclasses supply the layout id, the request URL and body map, the backing list and
 * the view-holder callbacks, and the wrap calls back into these to fetch pages and render rows.
 * When the layout has no container_view the wrap is never created, so the reload methods do
 * nothing and the getters return null or 0.
 */
package com.tj.tjbase.pagingList;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseFragment;

import java.util.List;
import java.util.Map;

/**
 * 上拉刷新Fragment类，实现了上拉刷新和分页加载功能
 *
 */
public abstract class PagingListRefreshListFragment extends JBaseFragment implements PagingListInterface {

    /**
     * 列表数据适配器
     **/
    protected PagingListBaseAdapter adapter;
    /**
     * 分页加载帮助类
     **/
    protected PagingListWrap pagingListWrap;
    /**
     * fragment View
     **/
    protected View fragmentView;
    /**
     * 容器View
     **/
    protected ViewGroup containerView;


    @Override
    protected void initEventAndData() {
        // The paging helper is created only when the content layout has a view with id
        // container_view; without one, initView still runs but no list, loading or error view is
        // ever shown.
        containerView = findViewById(R.id.container_view);
        if (containerView != null) {
            pagingListWrap = new PagingListWrap(mContext, this);
        }
        // Runs after the wrap exists, so subclasses may call reloadData from here; getRecyclerView
        // and getSmartRefreshLayout still return null until the first updateListView builds the
        // list.
        initView();
    }

    @Override
    protected int getLayout() {
        return getContentViewId();
    }

    protected RecyclerView getRecyclerView() {

        if (pagingListWrap != null) {
            return pagingListWrap.getRecyclerView();
        }

        return null;
    }

    protected SmartRefreshLayout getSmartRefreshLayout() {

        if (pagingListWrap != null) {
            return pagingListWrap.getSmartRefreshLayout();
        }

        return null;
    }

    /**
     * Page number as tracked by the data helper; 0 when there is no wrap.
     */
    protected int getPageNo() {

        if (pagingListWrap != null) {
            return pagingListWrap.getPageNo();
        }

        return 0;
    }

    /**
     * 重新加载数据
     */
    @Override
    public void reloadData() {

        if (pagingListWrap != null) {
            pagingListWrap.reloadListData();
        }
    }

    /**
     * 重新加载数据方法
     *
     * @param needOtherData 是否需要加载其它数据，true 表示需要，false 表示不需要
     * @param loadBySerial 是否串行加载，false 为并行加载
     */
    public void reloadData(boolean needOtherData, boolean loadBySerial) {
        if (null != pagingListWrap) {
            pagingListWrap.reloadListData(needOtherData, loadBySerial);
        }
    }

    /**
     * 获取容器View
     */
    @Override
    public ViewGroup getContainerView() {
        return containerView;
    }

    /**
     * Every item type gets the same span as getItemSpanCount, so with the default of 1 each row
     * fills the full grid width.
     */
    @Override
    public int getItemSpanCountFormItemType(int itemType) {
        return getItemSpanCount();
    }

    /**
     * 更新列表数据
     */
    protected void updateListView() {

        if (pagingListWrap != null) {
            pagingListWrap.updateListView();
        }

    }

    @Override
    public RecyclerView.Adapter getAdapter(final PagingListViewInterface pagingListViewInterface) {
        // Built once and reused: later calls return the first adapter even if a different
        // PagingListViewInterface is passed.
        if (adapter == null) {
            adapter = new PagingListBaseAdapter(pagingListViewInterface);
        }
        return adapter;
    }

    /**
     * 获取内容View对应layout id
     */
    protected abstract int getContentViewId();

    /**
     * 初始化View
     */
    protected abstract void initView();


    /**
     * Returning null makes PagingListViewWrap fall back to a ClassicsHeader.
     */
    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {

        return null;
    }

    @Override
    public abstract int getItemCount();

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

    }

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void notifyLoadListEnd() {

    }

    /**
     * True by default, so responses are read as paged: the total count sets the page count, and a
     * load-more appends rows instead of replacing them.
     */
    @Override
    public boolean isNeedPageParams() {
        return true;
    }

    @Override
    public abstract Map<String, String> getRequestBodyMap();

    @Override
    public abstract String getRequestServerUrl();

    @Override
    public abstract List getViewListData();

    @Override
    public boolean isNeedOtherData() {
        return false;
    }

    @Override
    public void loadOtherData() {

    }

    @Override
    public void loadOtherDataBySerial() {

    }

    @Override
    public boolean isLoadBySerial() {
        return false;
    }

    /**
     * Page numbering starts at 0 unless this is overridden; the value is handed to the data helper
     * through PagingListWrap.
     */
    @Override
    public int getFirstPageNo() {
        return 0;
    }

    @Override
    public int getItemSpanCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean isCanRefresh() {
        return true;
    }

    @Override
    public boolean isCanLoadMore() {
        return true;
    }

}
