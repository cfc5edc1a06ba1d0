/*
 * Reads the app's display name and version code from PackageManager, using the given context's own
 * package.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    public static String getAppName(Context context) {
        // loadLabel resolves the manifest label whether it is a resource or a literal string.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
