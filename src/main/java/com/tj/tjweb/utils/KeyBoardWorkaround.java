/*
 * Works around adjustResize being ignored on immersive pages. After solve is called, each global
 * layout checks the bottom of the visible window frame and, when it changes, sets that value as
 * the content child's height. This keeps the input fields above the soft keyboard.
 */
package com.tj.tjweb.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 沉浸式页面弹出软键盘时 adjustResize 不起作用：按可见区域的高度调整内容视图的高度，让输入框不被键盘挡住
 */
public class KeyBoardWorkaround {

    private View childOfContent;
    /**
     * Starts at 0, so the first layout with a positive frame bottom always sets the height.
     */
    private int usableHeightPrevious;

    public void solve(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // This is the activity's root view, so setContentView must have run before solve is
        // called.
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                childOfContent.getWindowVisibleDisplayFrame(r);
                // The bottom coordinate of the visible frame is used as the height. For example,
                // if it drops from 1920 to 1120 when an 800-pixel keyboard opens, the content is
                // set 1120 high.
                int usableHeightNow = r.bottom;
                // Adjusting only on a change stops requestLayout from re-triggering this listener
                // endlessly. A zero bottom, before the window is laid out, is skipped.
                if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
                    ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
                    params.height = usableHeightNow;
                    childOfContent.requestLayout();
                    usableHeightPrevious = usableHeightNow;
                }
            }
        });
    }
}
