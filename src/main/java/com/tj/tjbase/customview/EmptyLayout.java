/*
 * Covers a page with a status view: a spinner with text while loading, or a message for no
 * network, no data or a server error. setEmptyStatus shows the view and stores the status, the
 * click handler reads that status to decide whether to retry, and hideAllView hides the view
 * again.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面状态视图：1 加载中，2 无网络，3 无数据，6 服务器异常。
 * 除加载中外，点击视图回调 OnRetryListener 重新加载。
 */
public class EmptyLayout extends LinearLayout {

    private static final int STATUS_LOADING = 1;
    private static final int STATUS_NO_NET = 2;
    private static final int STATUS_NO_DATA = 3;
    private static final int STATUS_SERVER_ERROR = 6;

    private final ProgressBar progressBar;
    private final TextView tvStatus;
    /**
     * Starts at 0, which is not the loading status. A click before any status is set therefore
     * still calls the retry listener, if one is set.
     */
    private int emptyStatus;
    private OnRetryListener retryListener;

    public interface OnRetryListener {
        void onRetry();
    }

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        tvStatus = new TextView(context);
        tvStatus.setGravity(Gravity.CENTER);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvStatus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while loading, so a retry is not started during a load. Every
                // other status retries, including no data.
                if (emptyStatus != STATUS_LOADING && retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * 显示对应状态
     */
    public void setEmptyStatus(int emptyStatus) {
        this.emptyStatus = emptyStatus;
        setVisibility(VISIBLE);
        // Only the loading status shows the spinner.
        progressBar.setVisibility(emptyStatus == STATUS_LOADING ? VISIBLE : GONE);
        switch (emptyStatus) {
            case STATUS_LOADING:
                tvStatus.setText("加载中...");
                break;
            case STATUS_NO_NET:
                tvStatus.setText("网络异常，点击重试");
                break;
            case STATUS_NO_DATA:
                tvStatus.setText("暂无数据");
                break;
            // Status 6 and any value not listed above, for example 0 or 4, show the server error
            // text.
            default:
                tvStatus.setText("服务器异常，点击重试");
                break;
        }
    }

    /**
     * 隐藏状态视图，显示页面内容
     */
    public void hideAllView() {
        // The stored status is kept until the next setEmptyStatus overwrites it.
        setVisibility(GONE);
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }
}
