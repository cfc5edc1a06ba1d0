package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client (not served by any registry; a push service, so a plain stand-in):
 * there is no push server here, so starting, stopping and resuming push change nothing and no
 * message arrives.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
