/*
 * Adds no behavior; its constructor passes the activity and WebView straight to the base library's
 * JSTool.
 */
package com.torvevo.jurong.utils;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 网页 JS 桥的基类，即基础库的 JSTool
 */
public class JSTool extends com.tj.tjbase.utils.JSTool {

    public JSTool(Activity activity, WebView webView) {
        super(activity, webView);
    }
}
