/*
 * Callback run on dismissal that passes an untyped object to the listener.
 */
package com.tj.pickerview.listener;

/**
 * 接口回调
 */
public interface OnDismissListener {
    void onDismiss(Object object);
}
