/*
 * Lists the browsing history read from the local database through HistoryDao. Load-more is off, so
 * pull-to-refresh just rereads the whole list. loadData clears the shared data list, refills it
 * from getHistoryList and lets SmartRefreshHelp finish the refresh with the new contents. Edit
 * mode lives in the adapter. Deleting an item removes it from the database by content id and from
 * the list, then updates the view the same way.
 */
package com.tj.tjuser;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjuser.adapter.UserHistoryAdapter;
import com.tj.tjuser.listeners.MyHistoryOnItemClick;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 我的历史：本机保存的浏览记录（HistoryDao），新的在前；右上角"编辑"后每项可删除
 */
public class UserHistoryListActivity extends JBaseActivity implements MyHistoryOnItemClick {
    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private UserHistoryAdapter adapter;
    private List<UserHistory> data = new ArrayList<>();
    private HistoryDao historyDao;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_news_list;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getString(R.string.tjuser_title_history));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightText(getString(R.string.tjuser_edit));
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Edit state is read back from the adapter after the toggle, so the label always
                // matches what the adapter now shows.
                adapter.setEditable(!adapter.isEditable());
                wrapToolbar.setRightText(getString(adapter.isEditable() ? R.string.tjuser_edit_done : R.string.tjuser_edit));
            }
        });
        adapter = new UserHistoryAdapter(data, this);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(adapter);
        // History comes from one local query, so there is no second page, and onLoadMore is left
        // empty.
        mRefreshLayout.setLoadMoreEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        loadData();
    }

    private void loadData() {
        // Cleared first, so a failed query leaves an empty list, not stale rows.
        data.clear();
        try {
            // A new DAO is created on every load; if creation throws, the field keeps its previous
            // value, or null.
            historyDao = new HistoryDao();
            List<UserHistory> list = historyDao.getHistoryList();
            // A null list is treated as no history.
            if (list != null) {
                data.addAll(list);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        // Ends the refresh with the current data, whether or not the query succeeded.
        SmartRefreshHelp.finishRefresh(mRefreshLayout, data);
    }

    @Override
    public void onItemClick(UserHistory history) {
        // Rebuilds the content reference from the stored content id, cid, content type and from
        // flag.
        TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,
                new BaseContent(history.getContentid(), history.getCid(), history.getContenttype(), history.getFromFlag()));
    }

    @Override
    public void onItemDeleteClick(UserHistory history) {
        // With no DAO, only the in-memory row is removed and the stored record remains.
        if (historyDao != null) {
            historyDao.deleteHistory(history.getContentid());
        }
        data.remove(history);
        adapter.notifyDataSetChanged();
        // Updates the refresh state with the shorter list, just as after a reload.
        SmartRefreshHelp.finishRefresh(mRefreshLayout, data);
    }
}
