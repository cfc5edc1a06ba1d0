/*
 * Declares the single scan-screen launch that TJScanProviderImplWrap forwards to, taking an
 * account string.
 */
package com.tj.tjbase.route.tjscan;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * @描述 模块对外提供的内容。
 *
 */
public interface TJSacnProvider extends IBaseProvider {

    public void launchScanActivity(Context context, String account);

}
