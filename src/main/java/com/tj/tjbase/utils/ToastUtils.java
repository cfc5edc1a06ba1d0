/*
 * Shows short toasts on the xUtils application context; empty text or a missing application shows
 * nothing.
 */
package com.tj.tjbase.utils;

import android.text.TextUtils;
import android.widget.Toast;

import org.xutils.x;

/**
 * 提示
 */
public class ToastUtils {

    public static void showToast(String text) {
        if (!TextUtils.isEmpty(text) && x.app() != null) {
            Toast.makeText(x.app(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 得到积分时的提示："text +points积分"；积分不大于 0 时不提示
     */
    public static void showToastCustom(String text, String points) {
        // Non-numeric or null points parse to 0, so nothing is shown; "5" shows "text +5积分".
        showToastCustom(text, Utils.string2int(points));
    }

    public static void showToastCustom(String text, int points) {
        if (points > 0) {
            showToast(text + " +" + points + "积分");
        }
    }
}
