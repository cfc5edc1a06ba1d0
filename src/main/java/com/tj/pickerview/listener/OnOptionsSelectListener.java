package com.tj.pickerview.listener;

import android.view.View;

/**
 * 选择监听回调
 */
public interface OnOptionsSelectListener {
    /**
     * Options 选择监听回调
     */
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
