/*
 * Callback that receives a view so a caller can set up a custom layout.
 */
package com.tj.pickerview.listener;

import android.view.View;

/**
 * 用于自定义布局
 */

public interface CustomListener {
    void customLayout(View v);
}
