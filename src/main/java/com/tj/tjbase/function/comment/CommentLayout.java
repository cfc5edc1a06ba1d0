/*
 * A TextView styled as a comment input hint that opens the comment publishing page when tapped.
 * The page is opened through TJAppProviderImplWrap with the CommentBean from setCommentBean. It
 * uses the Activity from setReference, or the view's own context when none is set.
 */
package com.tj.tjbase.function.comment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 写评论输入栏：点击打开发表评论页
 */
public class CommentLayout extends TextView {

    /**
     * This field is optional; when it is null, the view's context is passed instead.
     */
    private Activity reference;
    private CommentBean commentBean;

    public CommentLayout(Context context) {
        this(context, null);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setHint("写评论...");
        setBackgroundResource(R.drawable.tjbase_shape_comment_input);
        // 12dp of horizontal padding is converted to pixels and truncated, so a density of 3 gives
        // 36px.
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        setPadding(padding, 0, padding, 0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setCommentBean do nothing.
                if (commentBean != null) {
                    TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(reference != null ? reference : getContext(), commentBean);
                }
            }
        });
    }

    public void setReference(Activity reference) {
        this.reference = reference;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
