/*
 * Callback that receives a Date each time the time selection changes.
 */
package com.tj.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    /**
     * time 滚动监听回调
     */
    void onTimeSelectChanged(Date date);
}
