/*
 * Stores three user settings in a private SharedPreferences file, reached through the xUtils
 * application context. Each getter takes the caller's default, which it returns when the key was
 * never written.
 */
package com.tj.tjbase.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

/**
 * 保存在本地的设置
 */
public class ConfigKeep {

    private static final String SP_NAME = "tjbase_config";
    private static final String KEY_ALLOW_PUSH = "allowPush";
    private static final String KEY_ALLOW_DOWNLOAD = "allowDownload";
    private static final String KEY_TEXT_ZOOM = "textZoom";

    /**
     * Each getter and setter looks the preferences file up again through x.app().
     */
    private static SharedPreferences sp() {
        return x.app().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getNodeCode() {
        return Config.NODE_CODE;
    }

    /** 是否接收消息推送 */
    public static boolean isAllowPush(boolean def) {
        return sp().getBoolean(KEY_ALLOW_PUSH, def);
    }

    public static void setAllowPush(boolean allow) {
        // apply() writes to disk in the background, but the new value is already in memory, so a
        // read right after this sees it.
        sp().edit().putBoolean(KEY_ALLOW_PUSH, allow).apply();
    }

    /** 是否允许非 WiFi 下载视频 */
    public static boolean isAllowDownload(boolean def) {
        return sp().getBoolean(KEY_ALLOW_DOWNLOAD, def);
    }

    public static void setAllowDownload(boolean allow) {
        sp().edit().putBoolean(KEY_ALLOW_DOWNLOAD, allow).apply();
    }

    /** 正文字号（WebView textZoom，百分比） */
    public static int getTextZoom(int def) {
        // A percentage, for example 100 for normal size or 120 for larger text. No range is
        // enforced here.
        return sp().getInt(KEY_TEXT_ZOOM, def);
    }

    public static void setTextZoom(int textZoom) {
        sp().edit().putInt(KEY_TEXT_ZOOM, textZoom).apply();
    }
}
