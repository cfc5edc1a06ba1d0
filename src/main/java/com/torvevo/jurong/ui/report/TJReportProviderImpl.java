/*
 * Registered under RoutePath.TJ_REPORT; launchReportActivity starts ReportActivity with a bare
 * Intent, and init does nothing.
 */
package com.torvevo.jurong.ui.report;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * 举报模块不在本工程中，本类代替它：每个入口只打开标题为“举报”的页面。
 */
@Route(path = RoutePath.TJ_REPORT)
public class TJReportProviderImpl implements TJReportProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        context.startActivity(new Intent(context, ReportActivity.class));
    }
}
