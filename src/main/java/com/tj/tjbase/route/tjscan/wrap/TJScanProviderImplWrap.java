/*
 * Singleton that forwards scan-screen launches to the injected TJSacnProvider. It swallows any
 * exception, so a missing provider or a failed launch only prints a stack trace.
 */
package com.tj.tjbase.route.tjscan.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjscan.TJSacnProvider;

/**
 * @描述 模块对外提供的内容。
 *
 */
public class TJScanProviderImplWrap {

    /**
     * 超市
     */
    public static final String STORE = "store";

    public static final String WEB_0103 = "web0103";

    private TJScanProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJScanProviderImplWrap getInstance() {
        return TJScanProviderImplWrapHolder.instance;
    }

    private static final class TJScanProviderImplWrapHolder {

        /**
         * Built on the first getInstance call, when the JVM initializes this holder; ARouter
         * injection runs then, once.
         */
        private static final TJScanProviderImplWrap instance = new TJScanProviderImplWrap();

    }

    // 由 ARouter 注入
    TJSacnProvider tjSacnProvider;

    /**
     * 启动扫码界面。
     *
     * @param context
     */
    public void launcScanHome(Context context) {
        // The one-argument form forwards an empty account string, so both overloads end in the
        // same provider call.
        launcScanHome(context, "");
    }

    /**
     * 启动扫码界面。
     *
     * @param context
     */
    public void launcScanHome(Context context, String account) {
        try {
            tjSacnProvider.launchScanActivity(context, account);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
