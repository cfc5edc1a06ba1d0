/*
 * Receives the outcome of one share: success, failure or cancellation.
 */
package com.tj.basesharelibrary;

/**
 * 分享结果回调
 */
public interface ShareUtilCallBack {
    void shareSuccess();

    void shareFailed();

    void shareCancel();
}
