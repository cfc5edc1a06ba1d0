/*
 * Service search screen: a keyword comes from the search button, the keyboard's search action or a
 * tapped history entry, is stored through SearchHistoryDao, and starts a paged request whose
 * results fill the list. The history panel is hidden once a search runs, and tapping a result
 * opens that service's detail by its id. searchStr and page are shared by refreshData, reloadData
 * and the refresh, load-more and retry listeners, so every request repeats the last submitted
 * keyword. initView must run before clickView and before any search, because it creates the views,
 * the adapter and dao that those later steps use.
 */
package com.torvevo.jurong.ui.find;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torvevo.jurong.R;
import com.torvevo.jurong.db.SearchHistoryDao;
import com.torvevo.jurong.ui.find.adapter.AppFindServiceSearchHistoryAdapter;
import com.torvevo.jurong.ui.find.api.FindServiceApi;
import com.torvevo.jurong.ui.find.api.FindServiceJsonParse;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.torvevo.jurong.ui.find.bean.ServiceKeyWord;
import com.torvevo.jurong.ui.find.binder.FindServiceSearchBinder;
import com.torvevo.jurong.ui.find.inteface.OnServiceDetailCallback;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

public class AppFindServiceSearchActivity extends JBaseActivity
{
    private TextView search_commit,search_close,tv_clear_history;
    private LinearLayout ll_history;
    private EditText et_search;
    private BaseBinderAdapter mAdapter;
    private SmartRefreshView mRefreshLayout;

    /**
     * Results gathered across pages and handed to the adapter; only a successful first-page
     * response clears it, so later pages append to it.
     */
    private List<AppFindButtonBean> voList=new ArrayList<>();
    /**
     * The history adapter is built on this same list object, so clearing it and notifying the
     * adapter empties the shown history.
     */
    private List<ServiceKeyWord> historyList=new ArrayList<>();

    private RecyclerView recyclerview_history;
    private SearchHistoryDao dao ;
    /**
     * Last submitted trimmed keyword, not the live text of the box, so pull-to-refresh, load-more
     * and retry all repeat the last search.
     */
    private String searchStr="";

    /**
     * Twenty items per page; the page number is sent as currentPage and the size as pageSize.
     */
    private Page page=new Page(20);

    @Override
    protected void initEventAndData()
    {
        // Order matters: clickView attaches listeners to the views and adapter that initView looks
        // up, and would hit null fields if it ran first.
        initView();
        clickView();
    }

    @Override
    protected void initStatusBar()
    {
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_app_find_service_search;
    }

    protected void initView()
    {
        mRefreshLayout = findViewById(R.id.recyclerview_content);

        mAdapter =new BaseBinderAdapter();
        // Every AppFindButtonBean put into the adapter is drawn by FindServiceSearchBinder.
        mAdapter.addItemBinder(AppFindButtonBean.class,new FindServiceSearchBinder());

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(mAdapter);

        et_search=findViewById(R.id.et_search);
        search_close=findViewById(R.id.search_close);
        search_commit=findViewById(R.id.search_commit);
        ll_history=findViewById(R.id.ll_history);
        tv_clear_history=findViewById(R.id.tv_clear_history);
        recyclerview_history=findViewById(R.id.recyclerview_history);
        et_search=findViewById(R.id.et_search);

        // Also creates dao, which refreshData and the clear-history button depend on.
        getHistoryList();
    }

    private void clickView()
    {
        search_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input only shows a toast; no search runs and history is
                // not touched.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                }
                else
                {
                    closeInputSort();
                    // Stored before refreshData because reloadData reads the field, not the
                    // EditText.
                    searchStr=et_search.getText().toString().trim();
                    refreshData();
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    if (TextUtils.isEmpty(et_search.getText().toString().trim()))
                    {
                        ToastTools.showToast(mContext, "搜索内容不能为空");
                    }
                    else
                    {
                        closeInputSort();
                        searchStr=et_search.getText().toString().trim();
                        refreshData();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Exactly one of the two buttons shows: close while the trimmed text is empty, for
                // example after typing only spaces, and search otherwise.
                if(TextUtils.isEmpty(et_search.getText().toString().trim()))
                {
                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                }
                else
                {
                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);
                }
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener()
        {
            @Override
            public void onRetry()
            {
                // Retry goes back to page one with the last keyword, but unlike refreshData it
                // neither saves history nor shows the progress dialog.
                page.setFirstPage();
                reloadData();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                page.setFirstPage();
                reloadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // The page number advances before the request; onSuccess steps it back when the
                // response does not pass isSuccess.
                page.nextPage();
                reloadData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // i indexes the adapter's data; only AppFindButtonBean items open a detail page.
                Object data = baseQuickAdapter.getData().get(i);
                if (data != null && data instanceof AppFindButtonBean) {
                    AppFindButtonBean business = (AppFindButtonBean) data;
                    openServiceDetailCallback(business.getId());
                }
            }
        });

    }

    private void getHistoryList()
    {
        // Kept in a field so refreshData and the clear-history click use the same dao.
        dao=new SearchHistoryDao();
        try
        {
            historyList = dao.getServiceKeyWordHistories();
            if (historyList==null)
            {
                // A null result becomes an empty list so the history adapter always gets a list.
                historyList=new ArrayList<>();
            }

            final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerview_history.setLayoutManager(layoutManager);

            final AppFindServiceSearchHistoryAdapter adapter = new AppFindServiceSearchHistoryAdapter(mContext, historyList, new AppFindServiceSearchHistoryAdapter.OnItemClickListener()
            {
                @Override
                public void itemClick(String key)
                {
                    // A tapped history entry runs a full search, so refreshData records the
                    // keyword in history again.
                    et_search.setText(key);
                    searchStr=et_search.getText().toString().trim();
                    closeInputSort();
                    refreshData();
                }
            });

            recyclerview_history.setAdapter(adapter);

            tv_clear_history.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Stored keywords are deleted before the in-memory list is cleared; if the
                        // delete throws, the shown list stays as it was.
                        dao.deteleAllServiceKeyWord();
                        historyList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /***关闭键盘事件*/
    private void closeInputSort()
    {
        // The keyboard is hidden only when some view has focus and a window token to pass to the
        // input method manager.
        if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //刷新数据
    private void refreshData()
    {
        try
        {
            // Switches from the history panel to the result list before the request starts.
            ll_history.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);

            ServiceKeyWord keyWord=new ServiceKeyWord();
            keyWord.setWord(searchStr);
            keyWord.setTime(System.currentTimeMillis());
            // Each search adds a keyword record stamped with the current time in milliseconds.
            dao.addServiceKeyWord(keyWord);

            // The request's onFinished, or the no-connection path in reloadData, dismisses this
            // dialog.
            showDialog("正在搜索");
            // Resetting to page one makes the next successful response clear the previous
            // keyword's results.
            page.setFirstPage();
            reloadData();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /***列表刷新**/
    private void reloadData()
    {
        // Without a connection no request is sent: the error view shows, the dialog is dismissed
        // and the page number stays as it was.
        if(!Utils.isNetworkConnected(mContext))
        {
            mRefreshLayout.showNetError();
            dismissDialog();
            return;
        }

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("keywords", searchStr);
        paramMap.put("currentPage", page.getPageNo());
        paramMap.put("pageSize", page.getPageSize());

        FindServiceApi.listServiceInfo(paramMap, new Callback.CommonCallback<String>() {
            // Per-request flag set by onError so onFinished keeps the error view instead of
            // switching to the no-data or list state.
            private boolean failed;

            @Override
            public void onSuccess(String result) {
                // A response that fails isSuccess leaves voList and the adapter unchanged, and a
                // later page is stepped back so the next load-more asks for it again; onFinished
                // still runs.
                if (FindServiceJsonParse.isSuccess(result)) {
                    List<AppFindButtonBean> voData = FindServiceJsonParse.listServiceInfo(result);

                    // Example: page one returns 20 items, so voList holds 20; a load-more for page
                    // two that returns 5 leaves 25.
                    if (page.isFirstPage()) {
                        voList.clear();
                    }

                    if (voData != null && !voData.isEmpty()) {
                        voList.addAll(voData);
                    }

                    mAdapter.setList(voList);
                } else if (!page.isFirstPage()) {
                    page.setPageNo(page.getPageNo() - 1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //API请求失败，显示错误页面
                failed = true;
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // An empty first page shows the no-data view; otherwise loading is hidden, for
                // example when page two returns nothing but 20 items are already listed.
                if (!failed) {
                    if (page.isFirstPage() && voList.isEmpty())
                        mRefreshLayout.showNoData();
                    else
                        mRefreshLayout.hideLoading();
                }

                // Runs for success and error alike, ending both refresh and load-more animations
                // and closing the dialog opened by refreshData.
                mRefreshLayout.finishRefreshAndLoadMore();
                dismissDialog();
            }
        });
    }


    /**
     * Opening the detail is delegated to OpenHandlerFind; the callback lets it show and dismiss
     * this activity's progress dialog while it works.
     */
    private void openServiceDetailCallback(int id) {
        OpenHandlerFind.openServiceDetail(mContext, id, new OnServiceDetailCallback() {
            @Override
            public void onShowDialog(String tip) {
                showDialog(tip);
            }

            @Override
            public void onDismissDialog() {
                dismissDialog();
            }
        });
    }
}
