package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served): the served 2.x classic
 * footer (io.github.scwang90:refresh-footer-classics) under the 1.x name; it shows the
 * no-more-data state that finishLoadMoreWithNoMoreData asks for.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
