/*
 * Lets the user pick one message label and submit a text message. The intent's townsman token,
 * media id and name shape the title and are sent unchanged to listLabel and addSelfMediaMessage.
 * Labels arrive asynchronously into mTagsList, which the adapter shares, and the first one is then
 * selected. checkLabel keeps exactly one label checked and copies its id into labelId for submit,
 * and a successful submit closes the screen.
 */
package com.tj.tjjrr;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjrr.adapter.MediaBoardLabelAdapter;
import com.tj.tjjrr.bean.MediaTagsLabelBean;
import com.tj.tjjrr.http.MediaSubApi;
import com.tj.tjjrr.http.MediaSubJsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要留言：选一个标签，写下内容提交。居民留言板带 TownsmanToken，给媒体号留言带媒体号的 id、名称
 */
public class MediaLeavingMessageActivity extends JBaseActivity {

    private List<MediaTagsLabelBean> mTagsList = new ArrayList<>();
    private MediaBoardLabelAdapter labelAdapter;
    private EditText etContent;
    private String townsmanToken;
    /**
     * 0 when the extra is absent; MediaSubApi treats 0 as a message to the board rather than to a
     * media account.
     */
    private int mediaId;
    /**
     * Id of the checked label; it stays 0 until labels load or one is tapped, so a submit before
     * that sends 0.
     */
    private int labelId;

    @Override
    protected int getLayout() {
        return R.layout.tjjrr_activity_leaving_message;
    }

    @Override
    protected void initEventAndData() {
        townsmanToken = getIntent().getStringExtra(MediaMessageBoardActivity.Media_TownsmanToken);
        mediaId = getIntent().getIntExtra(MediaMessageBoardActivity.Media_ID, 0);
        String name = getIntent().getStringExtra(MediaMessageBoardActivity.Media_Name);
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        // A missing or empty name gives the generic title; otherwise, e.g. name "X", the title
        // reads 给X留言.
        wrapToolbar.setMainTitle(TextUtils.isEmpty(name) ? "我要留言" : "给" + name + "留言");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        etContent = findViewById(R.id.et_content);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_class);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds this same list instance, so appending to mTagsList and notifying is
        // enough to show the labels.
        labelAdapter = new MediaBoardLabelAdapter(mTagsList);
        recyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                checkLabel(position);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        MediaSubApi.listLabel(townsmanToken, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Labels are appended to the existing list, not replacing it.
                mTagsList.addAll(MediaSubJsonParser.listSelfMediaMessagesLabel(result));
                // The guard keeps checkLabel(0) from indexing an empty list when no labels come
                // back.
                if (!mTagsList.isEmpty()) {
                    checkLabel(0);
                }
            }
        });
    }

    /**
     * Clears every flag before setting one, so exactly one label is checked, and a full refresh
     * recolors all of them. position must be a valid index into mTagsList.
     */
    private void checkLabel(int position) {
        for (MediaTagsLabelBean label : mTagsList) {
            label.setCheck(false);
        }
        mTagsList.get(position).setCheck(true);
        labelId = mTagsList.get(position).getId();
        labelAdapter.notifyDataSetChanged();
    }

    private void submit() {
        // Whitespace-only input is empty after trim, so it never reaches the server.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入留言内容");
            return;
        }
        // The dialog is dismissed in onFinished, not inside the success or error branch.
        showDialog("提交中...");
        MediaSubApi.addSelfMediaMessage(labelId, content, townsmanToken, mediaId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The server message is shown on any reply. Only a success closes the screen, so
                // after a failure the typed text stays for another try.
                ToastUtils.showToast(BaseJsonParser.getResult(result).getMsg());
                if (BaseJsonParser.isSuccess(result)) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络异常");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }
}
