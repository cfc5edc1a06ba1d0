/*
 * Ties a PagingListDataWrap, which fetches pages, to a PagingListViewWrap, which shows them, with
 * both driven by one PagingListInterface. Two inner classes translate that interface into the
 * narrower data and view interfaces, so the helpers never see the fragment directly. A refresh or
 * load-more from the view side goes through PagingListViewInterfaceImpl into the data helper. The
 * data helper's result callbacks land in PagingListDataInterfaceImpl, which updates the list
 * returned by getViewListData, picks the view to show and ends with notifyLoadListEnd. That list
 * is shared state: it is cleared and refilled here, and its size decides between a toast and a
 * full-screen error view.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * 分页列表数据和视图帮助类
 */

public class PagingListWrap {

    private Context mContext;

    private PagingListInterface pagingListInterface;

    private PagingListDataWrap pagingListDataWrap;

    private PagingListViewWrap pagingListViewWarp;

    /**
     * 构造方法
     */
    public PagingListWrap(Context context, PagingListInterface pagingListInterface) {
        mContext = context;
        this.pagingListInterface = pagingListInterface;
        // The fragment's containerView must already be set before this constructor runs, because
        // the view helper reads getContainerView once in its own constructor.
        pagingListDataWrap = new PagingListDataWrap(mContext, new PagingListDataInterfaceImpl());
        pagingListViewWarp = new PagingListViewWrap(mContext, new PagingListViewInterfaceImpl());
    }

    /**
     * 获取RecyclerView实例对象
     */
    public RecyclerView getRecyclerView() {
        return pagingListViewWarp.getRecyclerView();
    }

    /**
     * 获取SmartRefreshLayout实例对象
     */
    public SmartRefreshLayout getSmartRefreshLayout() {
        return pagingListViewWarp.getRefreshLayout();
    }

    /**
     * 获取页数信息
     */
    public int getPageNo() {
        return pagingListDataWrap.getPage();
    }

    /**
     * 重新根据分页参数，页码加载相应页码数据
     */
    public void reloadListData() {
        // Reloads without passing the fragment's other-data and serial flags; the refresh gesture
        // uses the two-argument form instead.
        pagingListDataWrap.reloadData();
    }

    /**
     * 重新加载数据方法
     *
     * @param needOtherData 是否需要加载其它数据，true 表示需要，false 表示不需要
     * @param loadBySerial 是否串行加载，false 为并行加载
     */
    public void reloadListData(boolean needOtherData, boolean loadBySerial) {
        pagingListDataWrap.reloadData(needOtherData, loadBySerial);
    }

    /**
     * 更新列表数据
     */
    public void updateListView() {
        pagingListViewWarp.updatelistView();
    }

    /**
     * 获取适配器实例对象
     */
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return pagingListViewWarp.getAdapter();
    }

    /**
     * 分页列表数据相关接口实现类
     */
    public class PagingListDataInterfaceImpl implements PagingListDataInterface {


        @Override
        public void loadOtherData() {
            pagingListInterface.loadOtherData();
        }

        @Override
        public void loadOtherDataBySerial() {
            pagingListInterface.loadOtherDataBySerial();
        }

        @Override
        public Map<String, String> getRequestBodyMap() {

            return pagingListInterface.getRequestBodyMap();
        }

        @Override
        public String getRequestServerUrl() {

            return pagingListInterface.getRequestServerUrl();
        }

        @Override
        public List getViewListData() {

            return pagingListInterface.getViewListData();
        }

        @Override
        public void onNetError(boolean isLoadMore) {
            // When rows are already on screen, a failure only ends the refresh or load-more
            // indicator and shows a toast, keeping the old rows. When there are none, the
            // full-screen error view replaces the container, and tapping it retries.
            if (getViewListData().size() > 0) {

                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext, "网络异常");
            } else {
                pagingListViewWarp.updateErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public void onServerFail(boolean isLoadMore) {
            if (getViewListData().size() > 0) {

                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext, "服务器异常");
            } else {
                pagingListViewWarp.updateErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public void onServerResponseFail(boolean isLoadMore) {
            // Bad response data uses the separate server-error view when the list is empty.
            if (getViewListData().size() > 0) {

                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext, "服务器数据异常");
            } else {
                pagingListViewWarp.updateServerErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public void onServerResultFail(String message, boolean isLoadMore) {
            if (getViewListData().size() > 0) {

                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                // Falls back to a generic text when the server sent no message.
                message = TextUtils.isEmpty(message) ? "数据异常" : message;
                ToastTools.showToast(mContext, message);
            } else {
                pagingListViewWarp.updateServerErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public void onResponseSuccess(CommonResultBody<CommomResultList> commonResultBody, boolean isLoadMore) {

            // Finishes the indicator early when rows exist; the branches below finish it again as
            // they set the final header or footer state.
            if (getViewListData().size() > 0) {

                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
            }

            // Assumes getData() is non-null; the page's rows may be null or empty, and every
            // branch below checks for that.
            List dataList = commonResultBody.getData().getList();

            if (isNeedPageParams()) {

                int totalAmount = Utils.string2int(commonResultBody.getData().getTotal());

                int pageSize = pagingListDataWrap.getPageSize();

                // Total pages is the ceiling of total over page size. A total of 45 with page size
                // 20 gives remainder 5 and 2 full pages, so 3; a total of 40 gives exactly 2; a
                // total of 0 gives 0. The page size must be nonzero, since both the remainder and
                // the division use it.
                int remainder = totalAmount % pageSize;

                int natureAmount = totalAmount / pageSize;

                int totalPage = remainder == 0 ? natureAmount : natureAmount + 1;

                pagingListDataWrap.setTotalPage(totalPage);

                // Page number as the data helper holds it when the response arrives; it is
                // compared with totalPage below.
                int currentPage = pagingListDataWrap.getPage();

                if (isLoadMore) {

                    // An empty page appends nothing and leaves the list view untouched.
                    if (dataList != null && dataList.size() > 0) {

                        getViewListData().addAll(dataList);

                        pagingListViewWarp.updatelistView();
                    }

                    // Load-more ends in the no-more-data footer when the page came back empty or
                    // the current page has reached the total page count. Otherwise the footer is
                    // finished normally.
                    if (dataList == null || dataList.size() == 0 || currentPage >= totalPage) {

                        // For example, page 3 of 3 shows no-more-data, while page 2 of 3 only
                        // finishes loading.
                        pagingListViewWarp.updateListFootViewWithNoMoreData();

                    } else {

                        pagingListViewWarp.updateListHeadOrFootView(true);

                    }

                } else {

                    pagingListViewWarp.updateListHeadOrFootView(false);

                    // A refresh replaces the whole list: old rows are dropped before the new page
                    // is added, and an empty first page shows the empty view instead of the list.
                    getViewListData().clear();

                    if (dataList != null && dataList.size() > 0) {

                        getViewListData().addAll(dataList);

                        pagingListViewWarp.updatelistView();

                    } else {

                        pagingListViewWarp.updateEmptyView();
                    }

                }

            } else {

                // Without paging, every response is handled as a full refresh, even when
                // isLoadMore is true: the list is replaced and the refresh header is finished.
                pagingListViewWarp.updateListHeadOrFootView(false);

                getViewListData().clear();

                if (dataList != null && dataList.size() > 0) {

                    getViewListData().addAll(dataList);

                    pagingListViewWarp.updatelistView();

                } else {

                    pagingListViewWarp.updateEmptyView();
                }

            }

            // Reached on every success path, after the list and views are updated.
            pagingListInterface.notifyLoadListEnd();

        }

        @Override
        public boolean isNeedPageParams() {

            return pagingListInterface.isNeedPageParams();
        }

        @Override
        public CommonResultBody<CommomResultList> getCommonResultBody(String jsonBody) {
            return pagingListInterface.getCommonResultBody(jsonBody);
        }


        @Override
        public int getFirstPageNo() {
            return pagingListInterface.getFirstPageNo();
        }
    }

    /**
     * 分页列表视图相关接口实现类
     */
    public class PagingListViewInterfaceImpl implements PagingListViewInterface{


        @Override
        public int getItemViewType(int position) {
            return pagingListInterface.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return pagingListInterface.getItemCount();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            pagingListInterface.onBindViewHolder(holder,position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            pagingListInterface.onBindViewHolder(holder,position,payloads);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return pagingListInterface.onCreateViewHolder(parent,viewType);
        }

        @Override
        public void reloadData() {
            // Pull-to-refresh and taps on the error and empty views end here, reloading with the
            // fragment's other-data and serial flags.
            reloadListData(pagingListInterface.isNeedOtherData(), pagingListInterface.isLoadBySerial());
        }

        @Override
        public void loadMoreData() {

            // Once the data helper reports no more pages, the footer goes to its no-more-data
            // state and no request is made.
            if (pagingListDataWrap.isHasMore()) {

                pagingListDataWrap.loadMoreData();
            } else {

                pagingListViewWarp.updateListFootViewWithNoMoreData();
            }
        }

        @Override
        public ViewGroup getContainerView() {
            return pagingListInterface.getContainerView();
        }

        @Override
        public int getItemSpanCount() {
            return pagingListInterface.getItemSpanCount();
        }

        @Override
        public int getItemSpanCountFormItemType(int itemType) {
            return pagingListInterface.getItemSpanCountFormItemType(itemType);
        }

        @Override
        public boolean isCanRefresh() {

            return pagingListInterface.isCanRefresh();
        }

        @Override
        public boolean isCanLoadMore() {

            return pagingListInterface.isCanLoadMore();
        }
        @Override
        public RecyclerView.Adapter getAdapter() {

            // Passes this view interface so the adapter's row callbacks go back through it to the
            // fragment.
            return pagingListInterface.getAdapter(this);
        }

        @Override
        public PagingRefreshHeader getPagingRefreshHeader() {

            return pagingListInterface.getPagingRefreshHeader();
        }
    }
}
