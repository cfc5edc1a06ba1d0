/*
 * Subclasses keep the Activity and WebView here and call invokeJs to push values back into the
 * page.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 网页 JS 桥的基类：invokeJs 在主线程执行 javascript:fn(args)。
 * String 参数按 JS 字符串传入（加引号并转义），其它参数（数字、布尔、JSONObject）按 toString 原样传入。
 */
public class JSTool {

    protected Activity mContext;
    protected WebView mWebView;

    public JSTool(Activity activity, WebView webView) {
        this.mContext = activity;
        this.mWebView = webView;
    }

    protected void invokeJs(String fn, Object... args) {
        StringBuilder sb = new StringBuilder("javascript:").append(fn).append("(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) sb.append(",");
            Object arg = args[i];
            // For example, invokeJs("show", "a\"b", 3) builds javascript:show("a\"b",3), and a
            // null argument becomes the literal null.
            sb.append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        final String js = sb.append(")").toString();
        // The script is built first; without an Activity or a WebView it is dropped silently.
        if (mContext == null || mWebView == null) return;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WebView methods must run on the UI thread, which is why this goes through
                // runOnUiThread.
                mWebView.loadUrl(js);
            }
        });
    }
}
