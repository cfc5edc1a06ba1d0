package com.tj.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 选择监听回调
 */
public interface OnTimeSelectListener {
    /**
     * 时间选择监听回调
     */
    void onTimeSelect(Date date, View view);
}
