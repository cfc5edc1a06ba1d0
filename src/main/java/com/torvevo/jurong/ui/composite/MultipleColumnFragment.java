/*
 * Shows the subcolumns of one parent column as a four-cell grid that can be pulled to refresh.
 * Once the view is created, the saved column id is restored, the list is set up and the channels
 * are fetched. The swipe listener repeats the same fetch. Tapping a cell hands that column to
 * OpenHandler.
 */
package com.torvevo.jurong.ui.composite;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Column;
import com.torvevo.jurong.ui.base.BaseFragment;
import com.torvevo.jurong.ui.composite.adapter.MuColumnAdapter;
import com.torvevo.jurong.ui.handler.OpenHandler;
import com.torvevo.jurong.view.LoadMoreRecyclerView;
import com.torvevo.jurong.view.MyGridLayoutManager;
import com.torvevo.jurong.view.SpacesItemDecoration;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout and the two annotated views are supplied by xUtils view injection, not by manual
 * lookups.
 */
@ContentView(R.layout.common_loadmore_recyclerview)
public class MultipleColumnFragment extends BaseFragment implements ImageLoaderInterface {

    /**
     * Set only through setColumnId or newInstance, not through fragment arguments. Stays 0 until
     * then. Kept in the saved instance state across recreation.
     */
    private int columnId;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private MuColumnAdapter adapter;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Taps whose position yields no item from the adapter are ignored.
     */
    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            Column column = adapter.getItem(position);
            if(column!=null){
                OpenHandler.openMultipleColumn(getActivity(),column);
            }
        }
    };
    /**
     * A pull repeats getColumns; the spinner is stopped in onFinished of that request.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener
            = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            getColumns();
        }
    };


    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The public no-argument constructor lets the system recreate the fragment; columnId then
     * comes back from the saved state.
     */
    public MultipleColumnFragment() {

    }

    public static MultipleColumnFragment newInstance(int columnId) {
        MultipleColumnFragment fragment = new MultipleColumnFragment();
        fragment.setColumnId(columnId);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "columnId", the same key that onViewCreated reads back.
        outState.putInt("columnId", columnId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current value when the key is missing.
            columnId = savedInstanceState.getInt("columnId", columnId);
        }
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        // Load-more is off, because the whole child list arrives in one request.
        recyclerView.setLoadMoreEnable(false);
        // Four cells per row, with a spacing of 8 between them.
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(),4));
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));
        adapter = new MuColumnAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        getColumns();
    }

    private void getColumns() {
        // Parses the children of columnId, filtered by the configured node code. A null or empty
        // result keeps the previous grid, and parse exceptions are only printed. Errors and
        // cancels show nothing.
        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Column> columns;
                try {
                    columns = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    if (columns != null && columns.size() > 0) {
                        adapter.setColumns(columns);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike, so the refresh spinner
                // always stops. The null check skips this when the field is unset.
                if( swipeRefreshLayout==null){
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }


        });
    }

}
