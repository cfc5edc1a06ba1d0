/*
 * Search entry screen: it shows a paged set of hot search words as tappable tags and the saved
 * keyword history from a local database. A typed, tapped or remembered keyword opens
 * ShopSearchResultActivity. Each launch also stores the keyword with the current time through
 * ShopSearchHistoryDao. The history list is read from the database at start and again whenever a
 * REFRESH_HISTORY_LIST event arrives, which ShopSearchResultActivity posts when it is destroyed.
 * The change button walks the hot words page by page and wraps back to the first page when a page
 * comes back empty.
 */
package com.tj.tjshopmall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjshopmall.adapter.SearchHistoryBinder;
import com.tj.tjshopmall.db.ShopKeyWord;
import com.tj.tjshopmall.db.ShopSearchHistoryDao;
import com.tj.tjshopmall.event.ShopMallMessageEvent;
import com.tj.tjshopmall.http.HotSearchBean;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 搜索页面
 */

public class ShopSearchActivity extends JBaseActivity {
    private SearchEditView searchEditView;
    private TextView tvClose, tvCommit, tvChange, tvHistoryClear;
    /**
     * Paging cursor for the hot words only. The change button advances it, and loadHot resets it
     * when it runs past the data.
     */
    private Page pageHot = new Page(10);
    /**
     * The history rows as last read from the database. Item clicks index into this list by
     * position.
     */
    private List<ShopKeyWord> mDataList = new ArrayList<>();
    //热门标签
    private TagFlowLayout mFlowLayout;
    private RecyclerView mRecyclerView;
    private LayoutInflater inflater;
    private TagAdapter tagAdapter;
    //数据库
    private ShopSearchHistoryDao historyDao;

    private BaseBinderAdapter mAdapterList;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void initEventAndData() {
        findview();
        loadHot();
        getHistoryList();
        clickview();
        // The observer is bound to this activity's lifecycle, so history reloads only while this
        // screen is alive. The message text is ignored.
        LiveEventBus.get(ShopMallMessageEvent.REFRESH_HISTORY_LIST, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                getHistoryList();
            }
        });
    }


    private void findview() {
        // Starts the hot-word cursor at page one before loadHot runs.
        pageHot.setFirstOnePage();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mFlowLayout = findViewById(R.id.tags_grid);
        searchEditView = findViewById(R.id.search_view);
        tvCommit = findViewById(R.id.search_commit);
        tvClose = findViewById(R.id.search_close);
        tvChange = findViewById(R.id.keyword_change);
        tvHistoryClear = findViewById(R.id.history_clear);
        mRecyclerView = findViewById(R.id.history_listview);

        //历史记录列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        historyDao = new ShopSearchHistoryDao();

        mAdapterList = new BaseBinderAdapter();
        // Each ShopKeyWord row is drawn by SearchHistoryBinder. The adapter stays empty until
        // getHistoryList fills it.
        mAdapterList.addItemBinder(ShopKeyWord.class, new SearchHistoryBinder());

        mRecyclerView.setAdapter(mAdapterList);
    }

    /**
     * 更新历史列表
     */
    private void getHistoryList() {
        //历史记录列表
        try {
            // The database result replaces mDataList, so the click handler and the adapter see the
            // same rows. Any failure, including a database error, is only printed and the old list
            // stays.
            mDataList = historyDao.getHistories();
            mAdapterList.setList(mDataList);
            mAdapterList.notifyDataSetChanged();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 获取标签
     */
    private void loadHot() {
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("page", pageHot.getPageNo());
        parms.put("perpage", pageHot.getPageSize());
        ShopMallApi.o2o_hot_searchword(parms, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析参数
                final List<HotSearchBean> list =
                        ShopMallParse.getHotSearchwordList(result);
                // Example: at page 3 an empty reply resets to page 1 and requests it again. An
                // empty first page simply returns, so the reset happens at most once per chain.
                if (list == null || list.isEmpty()) {
                    // Past the last page, go back to the first page and load it again.
                    if (!pageHot.isFirstOnePage()) {
                        pageHot.setFirstOnePage();
                        loadHot();
                    }
                    return;
                }

                // Only a non-empty page rebuilds the tags. Errors and cancellations do nothing, so
                // the previous tags stay on screen.
                initTagLayout(list);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * 标签数据
     */
    private void initTagLayout(final List<HotSearchBean> list) {
        // A new adapter is built for each loaded page. Each tag is a TextView inflated from the
        // tag layout and filled with its word.
        tagAdapter = new TagAdapter<HotSearchBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchBean bean) {
                TextView tv = (TextView) inflater.inflate(R.layout.tjshopmall_hot_tag_item,
                        mFlowLayout, false);
                tv.setText(bean.getSearchword());
                return tv;
            }
        };

        mFlowLayout.setAdapter(tagAdapter);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes the same list the adapter was built from, so the tapped
                // tag's word is searched. Returning true marks the tap as handled.
                if (list != null && !list.isEmpty()) {
                    HotSearchBean bean = list.get(position);
                    toJumpResultPage(bean.getSearchword());
                }
                return true;
            }
        });
    }

    private void clickview() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerSearch(searchEditView.getText());
            }
        });

        searchEditView.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String s) {
                handlerSearch(s);
            }

            @Override
            public void cleanAction() {
                // Clearing the text swaps the submit button for the close button.
                // afterHasTextChanged does the same toggle in either direction.
                tvCommit.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterHasTextChanged(String s) {
                // Empty text shows close and hides submit, and any text does the opposite.
                tvCommit.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                tvClose.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });

        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap asks for the next page of hot words. loadHot wraps back to page one
                // past the end.
                pageHot.nextPage();
                loadHot();
            }
        });

        tvHistoryClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除历史数据
                ToastUtils.showToast("清除历史记录");
                try {
                    // The database rows are deleted first. If that throws, the in-memory lists are
                    // left as they were.
                    historyDao.deteleAll();
                    mDataList.clear();
                    mAdapterList.getData().clear();
                    mAdapterList.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mAdapterList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Positions index mDataList, the list last passed to the adapter by
                // getHistoryList.
                if (mAdapterList != null && !mDataList.isEmpty()) {
                    ShopKeyWord bean = mDataList.get(i);
                    toJumpResultPage(bean.getWord());
                }
            }
        });
    }


    //处理搜索
    private void handlerSearch(String keyword) {
        try {
            // Hides the keyboard first. Any exception from here on is printed and the search is
            // dropped.
            ViewUtils.closeInputSort(this, searchEditView);
            toJumpResultPage(keyword);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toJumpResultPage(String keyword) {
        // A null or empty keyword only shows a toast, and nothing is launched or stored.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("输入关键词不能为空");
        } else {
            Intent intent = new Intent();
            // The keyword travels under ShopSearchResultActivity.KEYWORD, which that screen reads
            // in findview.
            intent.setClass(this, ShopSearchResultActivity.class);
            intent.putExtra(ShopSearchResultActivity.KEYWORD, keyword);
            startActivity(intent);
            //保存数据库
            ShopKeyWord bean = new ShopKeyWord();
            // The keyword is saved after the result screen starts, and a DbException is only
            // printed, so navigation still happens. The history list is not reloaded here but by
            // the event posted when the result screen closes.
            bean.setWord(keyword);
            bean.setTime(System.currentTimeMillis());
            try {
                historyDao.addKeyWord(bean);
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }


}
