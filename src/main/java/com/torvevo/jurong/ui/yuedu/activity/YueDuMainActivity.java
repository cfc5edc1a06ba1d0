/*
 * Shows a grid of child columns under one parent. Without a column extra, the parent is
 * AttentionFragment.HOME_YUEDU_ID, shown in two columns with adapter type 0. With the extra, the
 * parent is that column's id, shown in three columns with type 1. The list is filled once, from
 * the response parsed with the current node code.
 */
package com.torvevo.jurong.ui.yuedu.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.Toast;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Column;
import com.torvevo.jurong.listener.CallBack;
import com.torvevo.jurong.ui.find.AttentionFragment;
import com.torvevo.jurong.ui.yuedu.adapter.YueDuListAdapter;

/**
 * 阅读：阅读栏目（AttentionFragment.HOME_YUEDU_ID）的子栏目；
 * 带 extra "column" 时（YueDuSeListActivity）为该栏目的子栏目
 */
public class YueDuMainActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_yuedu_list;
    }

    @Override
    protected void initEventAndData() {
        // Null when started without the extra, which picks the top-level branch in each choice
        // below.
        Column column = (Column) getIntent().getSerializableExtra("column");
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        // At the top level the title is the activity's own label.
        wrapToolbar.setMainTitle(column == null ? getTitle().toString() : column.getName());
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        final YueDuListAdapter adapter = new YueDuListAdapter(this);
        adapter.setType(column == null ? 0 : 1);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, column == null ? 2 : 3));
        recyclerView.setAdapter(adapter);
        Api.listChannelByParentId(column == null ? AttentionFragment.HOME_YUEDU_ID : column.getId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A parse error lands in the catch, which keeps the adapter's previous list
                    // and shows a short load-failed toast.
                    adapter.setColumnList(JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode()));
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(YueDuMainActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
