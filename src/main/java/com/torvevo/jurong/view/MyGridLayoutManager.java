/*
 * Only forwards the context and column count to GridLayoutManager, adding no behavior.
 */
package com.torvevo.jurong.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格布局，spanCount 列
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
