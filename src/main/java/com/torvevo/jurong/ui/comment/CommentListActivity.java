/*
 * Shows a content's comments as plain text rows and hosts the shared CommentLayout for writing a
 * new one. The list is fetched again from Api.listCommentByContent each time the page resumes, so
 * it reflects any comment posted before returning here.
 */
package com.torvevo.jurong.ui.comment;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Comment;

import java.util.List;

/**
 * 一条内容的全部评论，底部写评论。extra EXTRA_COMMENT 为内容的 CommentBean
 */
public class CommentListActivity extends JBaseActivity {

    public static final String EXTRA_COMMENT = "commentBean";

    private CommentBean commentBean;
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initEventAndData() {
        // This extra is required, because onResume reads commentBean.getCid() on every resume.
        commentBean = (CommentBean) getIntent().getSerializableExtra(EXTRA_COMMENT);
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        CommentLayout commentLayout = findViewById(R.id.comment_layout);
        commentLayout.setReference(this);
        // CommentLayout gets this activity and the same bean, so a comment written here goes to
        // the content whose list is shown.
        commentLayout.setCommentBean(commentBean);
        // Rows use item_search_result's tv_title as their text view; each row is one preformatted
        // string.
        adapter = new ArrayAdapter<>(this, R.layout.item_search_result, R.id.tv_title);
        ListView listView = findViewById(R.id.lv_comment);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than once in setup refreshes the list after any return to
        // the page, for example after publishing.
        Api.listCommentByContent(commentBean.getCid(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<Comment> comments = JsonParser.getCommentList(result);
                // The old rows are cleared first, so repeated resumes do not stack duplicates. A
                // row reads name + "：" + content + "  赞 " + count, for example "user：ok  赞 2".
                adapter.clear();
                for (Comment comment : comments) {
                    adapter.add(comment.getMemberName() + "：" + comment.getContent() + "  赞 " + comment.getTopCount());
                }
                // Only the success callback is handled, so a failed fetch leaves the previous rows
                // and shows no message.
                if (comments.isEmpty()) {
                    ToastUtils.showToast("暂无评论");
                }
            }
        });
    }
}
