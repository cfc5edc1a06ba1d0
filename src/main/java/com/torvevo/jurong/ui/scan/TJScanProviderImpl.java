/*
 * Registered under RoutePath.TJ_SCAN; launchScanActivity starts ScanActivity with a bare Intent,
 * and init does nothing.
 */
package com.torvevo.jurong.ui.scan;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjscan.TJSacnProvider;

/**
 * 扫一扫模块不在本工程中，本类代替它：每个入口只打开标题为“扫一扫”的页面。
 */
@Route(path = RoutePath.TJ_SCAN)
public class TJScanProviderImpl implements TJSacnProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchScanActivity(Context context, String account) {
        context.startActivity(new Intent(context, ScanActivity.class));
    }
}
