/*
 * Base Activity for paged list screens. It finds R.id.container_view and, only if that view is
 * there, creates a PagingListWrap with itself as the PagingListInterface; after that it calls the
 * subclass's initView. Subclasses supply the layout id, URL, body, list data and view holders. The
 * other methods default to 0-based pages, one column, refresh and load-more on, page params on, no
 * refresh header and no other data. Methods that reach the wrap do nothing, or return null or 0,
 * when there is no container.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseActivity;

import java.util.List;
import java.util.Map;


public abstract class PagingListRefreshListActiity extends JBaseActivity implements PagingListInterface {

    protected PagingListBaseAdapter adapter;

    protected ViewGroup containerView;

    protected PagingListWrap pagingListWrap;

    @Override
    protected void initEventAndData() {
        initBaseView();
    }

    protected void initBaseView() {
        containerView = findViewById(R.id.container_view);
        if (containerView != null) {
            pagingListWrap = new PagingListWrap(mContext, this);
        }
        // initView runs after the wrap exists, so a subclass can call getRecyclerView here when
        // its layout has the container.
        initView();
    }

    protected RecyclerView getRecyclerView() {
        if (pagingListWrap != null)
            return pagingListWrap.getRecyclerView();
        else return null;
    }

    protected int getPageNo() {
        if (pagingListWrap != null)
            return pagingListWrap.getPageNo();
        return 0;
    }

    @Override
    protected int getLayout() {
        return getContentViewId();
    }


    protected abstract int getContentViewId();

    @Override
    public void reloadData() {
        if (pagingListWrap != null)
            pagingListWrap.reloadListData();
    }
    /**
     * status and isSerial are passed unchanged to the wrap's reloadListData.
     */
    public void reloadData(boolean status,boolean isSerial) {
        if (pagingListWrap != null)
            pagingListWrap.reloadListData(status,isSerial);
    }

    @Override
    public ViewGroup getContainerView() {
        return containerView;
    }

    @Override
    public int getItemSpanCountFormItemType(int itemType) {
        return getItemSpanCount();
    }

    @Override
    public int getItemSpanCount() {
        return 1;
    }

    protected abstract void initView();

    @Override
    public int getFirstPageNo() {
        return 0;
    }

    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {
        return null;
    }


    @Override
    public boolean isCanRefresh() {
        return true;
    }

    @Override
    public boolean isCanLoadMore() {
        return true;
    }

    @Override
    public void notifyLoadListEnd() {
    }

    protected void updateListView() {
        if (pagingListWrap != null) pagingListWrap.updateListView();
    }


    @Override
    public boolean isNeedOtherData() {
        return false;
    }

    @Override
    public boolean isLoadBySerial() {
        return false;
    }

    @Override
    public void loadOtherData() {

    }

    @Override
    public void loadOtherDataBySerial() {

    }


    @Override
    public boolean isNeedPageParams() {
        return true;
    }



    @Override
    public abstract int getItemCount();

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {
        // The adapter is created on the first call and reused after that, so a different argument
        // on a later call has no effect.
        if (adapter == null) {
            adapter = new PagingListBaseAdapter(pagingListViewInterface);
        }
        return adapter;
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position, List<Object> payloads) {

    }

    public abstract List getViewListData();

    public abstract String getRequestServerUrl();

    public abstract Map<String, String> getRequestBodyMap();
}
