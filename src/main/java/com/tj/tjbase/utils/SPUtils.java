/*
 * Wraps one private SharedPreferences file. Each call reopens it through the application context,
 * so any Context can be passed.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 基础库自己的 SharedPreferences（文件 tjbase_sp）
 */
public class SPUtils {

    private static final String SP_NAME = "tjbase_sp";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存：String、Integer、Boolean、Float、Long，其它类型存为 toString()
     */
    public static void put(Context context, String key, Object value) {
        // Integer, Boolean, Float and Long keep their type. Anything else, including Double or
        // null, is stored as a string such as "1.5" or "null".
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes the file in the background, returning no result
        // to check.
        editor.apply();
    }

    public static String getString(Context context, String key, String def) {
        // A key saved as a non-string type makes SharedPreferences throw ClassCastException here.
        return sp(context).getString(key, def);
    }
}
