/*
 * Declares the report screen entry behind RoutePath.TJ_REPORT, which takes a title plus the id and
 * type of the reported content.
 */
package com.tj.tjbase.route.tjreport;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 举报模块对外提供的内容（路由 RoutePath.TJ_REPORT）。本工程中没有该模块，由 ui.report.TJReportProviderImpl 代替，只打开标题页。
 */
public interface TJReportProvider extends IBaseProvider {

    void launchReportActivity(Context context, String title, int contentId, int contentType);
}
