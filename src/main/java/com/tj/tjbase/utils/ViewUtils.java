/*
 * Sizes views by aspect ratio and hides the soft keyboard; hideSoftKeyboard delegates to
 * KeyboardUtils.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * 视图工具
 */
public class ViewUtils {

    /**
     * 按宽高比 width:height 设置 View 的高度（宽度取 View 的宽，未布局时取屏幕宽）
     */
    public static void setViewRate(View view, int width, int height) {
        // A width of 0 or less returns early, which avoids division by zero below.
        if (view == null || width <= 0) return;
        int viewWidth = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        // Integer math truncates: a 1080 px wide view at 16:9 gets 1080 * 9 / 16 = 607 px.
        params.height = viewWidth * height / width;
        view.setLayoutParams(params);
    }

    /**
     * 收起 view 弹出的软键盘
     */
    public static void closeInputSort(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike KeyboardUtils, this needs the exact view whose window holds the keyboard, and a
        // null view does nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
