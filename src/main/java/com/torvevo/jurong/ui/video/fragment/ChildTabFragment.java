/*
 * Shows the child columns of one parent column as a two-column grid and opens a list screen for
 * the tapped child. The parent id travels in the fragment arguments under "column_id".
 * onViewCreated reads it back, wires the grid, then fetches the children through
 * Api.listChannelByParentId, and pull-to-refresh repeats that same fetch. Each successful parse
 * replaces the adapter's whole list, while errors leave the grid unchanged.
 */
package com.torvevo.jurong.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Column;
import com.torvevo.jurong.ui.base.BaseFragment;
import com.torvevo.jurong.ui.video.activity.VideoChildListActivity;
import com.torvevo.jurong.ui.video.adapter.ChildTabAdapter;
import com.torvevo.jurong.view.MyGridLayoutManager;
import com.torvevo.jurong.view.SpacesItemDecoration;
import com.tj.tjbase.common.ConfigKeep;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 以网格展示某个视频栏目下的子栏目
 */
@ContentView(R.layout.common_base_recyclerview)
public class ChildTabFragment extends BaseFragment {

    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    private List<Column> columns;

    private ChildTabAdapter adapter;

    private String nodeCode;

    private int column_id;

    /**
     * Writes the id to both the field and the arguments Bundle, so it can be read back in
     * onViewCreated; with no Bundle, only the field is set.
     */
    public void setColumnId(int column_id){
        this.column_id = column_id;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("column_id", column_id);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The default is the current field value, so an id set while no arguments existed is
            // kept.
            column_id = getArguments().getInt("column_id", column_id);
        }
        init();
        getVideoColumn();
    }

    public static ChildTabFragment newInstance(int column_id) {
        ChildTabFragment pfv = new ChildTabFragment();
        // The Bundle must exist before setColumnId runs, or the id would go only to the field and
        // not into the arguments.
        pfv.setArguments(new Bundle());
        pfv.setColumnId(column_id);
        return pfv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init(){
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Read before the first fetch, because onSuccess hands nodeCode to the parser.
        nodeCode = ConfigKeep.getNodeCode();
        adapter = new ChildTabAdapter(getActivity());
        adapter.setItemClickListener(new ItemClickListener());
        recyclerView.setHasFixedSize(false);
        // A span count of 2 lays the columns out two per row.
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
    }

    public class ItemClickListener implements  View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Depends on the adapter tagging each clickable view with its Column; a view without a
            // tag does nothing.
            Column column = (Column) view.getTag();
            if (column != null) {
                Intent intent = new Intent(getActivity(), VideoChildListActivity.class);
                // The child screen receives the column's id, name and whether it has its own
                // subcolumns.
                intent.putExtra("columnId", column.getId());
                intent.putExtra("columnName", column.getName());
                intent.putExtra("existSubcolumn", column.isExistSubcolumn());
                getActivity().startActivity(intent);
            }
        }
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getVideoColumn();
        }
    };

    private void getVideoColumn(){
        Api.listChannelByParentId(column_id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // A JSONException skips the adapter update, so the previously shown list stays
                    // on screen.
                    columns = JsonParser.listChannelByParentId(s,nodeCode);
                    adapter.setColumnList(columns);
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored here; the refresh spinner is still stopped in onFinished.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onFinished follows both success and error; the null check avoids a crash if the
                // injected view is not there.
                if(swipeRefreshLayout == null)
                    return;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
