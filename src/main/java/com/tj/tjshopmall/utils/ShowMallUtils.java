/*
 * Rate-limits the location hint toast with a counter and timestamp kept through SPUtils: each
 * shown hint bumps the count and records the time, hints stop after three, and
 * clearCheckLocationCount reopens them once more than two days pass after the last hint.
 * checkLocationPermission separately reports whether both location permissions are granted.
 */
package com.tj.tjshopmall.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.permissions.XXPermissions;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjshopmall.R;

public class ShowMallUtils {

    public final static String SP_LOCATION_Count = "SP_LOCATION_ShopMall";
    public final static String SP_LOCATION_Time = "SP_LOCATION_Time";
    public final static int SP_LOCATION_MAX_Count = 3;
    /**
     * Evaluates to 172,800,000 ms; the product fits in int, so it does not overflow before
     * widening to long.
     */
    private static long SP_LOCATION_MAX_Time = 24 * 60 * 60 * 1000 * 2; //两天


    public static void setViewShowcheckLocation(Context context) {
        int count = getCheckLocationCount();
        if (count < SP_LOCATION_MAX_Count) {
            ToastTools.showToast(context, context.getResources().getString(R.string.tjshopmall_show_location_tishi));
            // For example, with count 2 a toast shows and count becomes 3; every later call shows
            // nothing until a reset.
            addCheckLocation();
        }
    }

    public static void addCheckLocation() {
        int count = getCheckLocationCount();
        // Rechecked so direct callers also cannot push the count past the cap.
        if (count < SP_LOCATION_MAX_Count) {
            SPUtils.getInstance().put(SP_LOCATION_Count, ++count);
            SPUtils.getInstance().put(SP_LOCATION_Time, System.currentTimeMillis());
        }
    }

    //检查定位权限
    public static boolean checkLocationPermission(Context context) {
        return XXPermissions.isGranted(context, "android.permission.ACCESS_COARSE_LOCATION") &&
                XXPermissions.isGranted(context, "android.permission.ACCESS_FINE_LOCATION");
    }

    public static int getCheckLocationCount() {
        return SPUtils.getInstance().getInt(SP_LOCATION_Count, 0);
    }

    public static long getCheckLocationTime() {
        return SPUtils.getInstance().getLong(SP_LOCATION_Time, 0);
    }

    public static void clearCheckLocationCount() {
        if (getCheckLocationCount() >= SP_LOCATION_MAX_Count) {    //达到最大值
            long time = getCheckLocationTime();
            boolean isClear = false;
            // A zero time means none was ever stored, so the count is kept.
            if (time == 0) {  // 应该不会出现
                isClear = false;
            } else {
                if (System.currentTimeMillis() - time > SP_LOCATION_MAX_Time) {
                    isClear = true;
                }
            }
            if (isClear) {
                SPUtils.getInstance().put(SP_LOCATION_Count, 0);
                SPUtils.getInstance().put(SP_LOCATION_Time, 0L);
            }
        }
    }

}
