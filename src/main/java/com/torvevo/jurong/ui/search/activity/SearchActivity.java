/*
 * Searches content by keyword and lists the titles. The commit button sends the trimmed text to
 * Api.searchContent, and each reply replaces both the Content list and the adapter's titles.
 * Tapping a row opens the Content at that position through OpenHandler.openContent, and the close
 * button finishes the activity.
 */
package com.torvevo.jurong.ui.search.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索新闻：按关键字搜索内容标题，点击打开内容
 */
public class SearchActivity extends JBaseActivity {

    private EditText etSearch;
    /**
     * Kept in the same order as the adapter's titles, so one list position indexes both.
     */
    private final List<Content> contents = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEventAndData() {
        etSearch = findViewById(R.id.et_search);
        ListView listView = findViewById(R.id.lv_search_result);
        // Each row inflates item_search_result, and its text goes into tv_title.
        adapter = new ArrayAdapter<>(this, R.layout.item_search_result, R.id.tv_title);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OpenHandler.openContent(mContext, contents.get(position));
            }
        });
        findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keywords = etSearch.getText().toString().trim();
        // Blank input, including text of only spaces, shows a toast and sends no request.
        if (TextUtils.isEmpty(keywords)) {
            ToastUtils.showToast("请输入关键字");
            return;
        }
        Api.searchContent(keywords, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // New results replace the old ones; both lists are cleared and refilled in the
                // same order so positions stay aligned.
                contents.clear();
                contents.addAll(JsonParser.getContentList(result));
                adapter.clear();
                for (Content content : contents) {
                    adapter.add(content.getTitle());
                }
                // An empty reply leaves the list empty and tells the user nothing was found.
                if (contents.isEmpty()) {
                    ToastUtils.showToast("没有找到相关内容");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the previous results stay on screen.
                ToastUtils.showToast("搜索失败");
            }
        });
    }
}
