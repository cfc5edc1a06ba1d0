package com.tj.pickerview.listener;

/**
 * 选择监听回调
 */
public interface OnOptionsSelectChangeListener {
    /**
     * Options 滚动监听回调
     */
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
