/*
 * Holds static helpers for phone and click checks, network state, unit and date conversion, JPush
 * switching and the WebView geolocation prompt. The only shared state is lastClickTime, which
 * isFastClick reads and updates. The reservation helpers use one format, so output from
 * getTimeReserShop parses back through getCalendarReserShop.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;

import androidx.fragment.app.FragmentManager;

import com.tj.tjbase.common.ConfigKeep;

import cn.jpush.android.api.JPushInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Utils {

    /** 商城预约时间的格式（团购的 start/end_time_format 与提交的 reserve_startTime/endTime） */
    private static final String RESER_SHOP_FORMAT = "yyyy-MM-dd HH:mm";
    private static final long FAST_CLICK_TIME = 500;
    /**
     * This starts at 0, so the first isFastClick call is always accepted.
     */
    private static long lastClickTime;

    /**
     * 11 位、1 开头的手机号
     */
    public static boolean isAllMobileNumber(String phone) {
        // The pattern is 1 followed by exactly ten digits: 12345678901 passes, while a leading +86
        // or a 10-digit number fails.
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 距上次点击超过 500 毫秒时返回 true（本次点击有效）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only accepted clicks move the timer. Clicks at 1000, 1300 and 1600 ms give true, false,
        // true, because 1600 is measured from 1000.
        boolean allowed = now - lastClickTime >= FAST_CLICK_TIME;
        if (allowed) {
            lastClickTime = now;
        }
        return allowed;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * 不是整数时返回 0
     */
    public static int string2int(String s) {
        try {
            // Every exception is caught, so null, "4.2" and values beyond int range all return 0;
            // surrounding spaces are trimmed first.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel for positive values: 10 dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String formatData(Date date, String pattern) {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Calendar getCalendarOrDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm"；无法解析时返回当前时间，不返回 null
     */
    public static Calendar getCalendarReserShop(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A null time, or one that does not match the format, leaves the calendar at the
            // current time.
            calendar.setTime(new SimpleDateFormat(RESER_SHOP_FORMAT, Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static String getTimeReserShop(Date date) {
        return formatData(date, RESER_SHOP_FORMAT);
    }

    /**
     * 按用户的推送开关启动或停止极光推送
     */
    public static void startJPush(Context context, FragmentManager fragmentManager) {
        if (ConfigKeep.isAllowPush(true)) {
            JPushInterface.resumePush(context.getApplicationContext());
        } else {
            JPushInterface.stopPush(context.getApplicationContext());
        }
    }

    /**
     * 网页请求定位时由用户决定是否允许该页面使用手机定位
     */
    public static void askGeolocation(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
        // setCancelable(false) means the dialog closes only through a button, so the callback is
        // invoked exactly once.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument, false, means the decision is not retained, so the
                        // page will ask again next time.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
