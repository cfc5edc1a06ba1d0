/*
 * Gives the process one facade over the report module. The first getInstance call builds the
 * instance, and its constructor has ARouter inject tjReportProvider. launchReportActivity forwards
 * to that field and swallows any exception.
 */
package com.tj.tjbase.route.tjreport.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * @描述 举报模块对外提供的内容。本工程中没有该模块，provider 为代替它的 ui.report.TJReportProviderImpl，只打开标题页。
 */
public class TJReportProviderImplWrap {

    private TJReportProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJReportProviderImplWrap getInstance() {
        return TJReportProviderImplWrapHolder.instance;
    }

    private static final class TJReportProviderImplWrapHolder {

        private static final TJReportProviderImplWrap instance = new TJReportProviderImplWrap();

    }

    // 由 ARouter 注入
    TJReportProvider tjReportProvider;

    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        try {
            // title, contentId and contentType pass through unchecked; a missing provider only
            // prints a stack trace.
            tjReportProvider.launchReportActivity(context, title, contentId, contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
