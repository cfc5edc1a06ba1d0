/*
 * Implements each xUtils progress callback method as an empty body. A request caller can subclass
 * it and override only the events it needs, such as onSuccess or onError.
 */
package com.tj.tjbase.http;

import org.xutils.common.Callback;

/**
 * xUtils 请求回调的空实现，按需覆盖
 */
public class CallBack<T> implements Callback.ProgressCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
