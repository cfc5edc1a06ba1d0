/*
 * Shows a comment icon with a small count badge at its top-end corner, built in code inside a
 * FrameLayout. setCommentNum writes the count and shows the badge only for positive values. A tap
 * anywhere on the layout goes to the CommentNumListener, if one is set.
 */
package com.tj.tjbase.function.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 评论数按钮：评论图标和右上角的评论数（为 0 时不显示），点击回调 CommentNumListener
 */
public class CommentNumLayout extends FrameLayout {

    /**
     * The badge stays hidden until setCommentNum is called with a value above 0.
     */
    private final TextView tvCommentNum;
    private CommentNumListener commentNumListener;

    public CommentNumLayout(Context context) {
        this(context, null);
    }

    public CommentNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView ivComment = new ImageView(context);
        ivComment.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivComment.setImageResource(R.mipmap.tjbase_ic_comment);
        addView(ivComment, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvCommentNum = new TextView(context);
        tvCommentNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvCommentNum.setTextColor(getResources().getColor(R.color.color_theme));
        tvCommentNum.setVisibility(GONE);
        // The badge is added after the icon, so the FrameLayout draws it on top.
        addView(tvCommentNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The icon and badge are plain, non-clickable views, so a tap on either of them reaches
        // this listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentNumListener != null) commentNumListener.onClickCommentNumListener();
            }
        });
    }

    public void setCommentNum(int commentNum) {
        tvCommentNum.setText(String.valueOf(commentNum));
        // Zero and negative counts hide the badge, but the text is still written: 0 is set and not
        // shown.
        tvCommentNum.setVisibility(commentNum > 0 ? VISIBLE : GONE);
    }

    public void setCommentNumListener(CommentNumListener commentNumListener) {
        this.commentNumListener = commentNumListener;
    }
}
