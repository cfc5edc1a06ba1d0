/*
 * Forwards to android.util.Log; String.valueOf turns a null msg into the text "null".
 */
package com.torvevo.jurong.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
