/*
 * Declares the survey list screen entry exposed through the ARouter provider at
 * RoutePath.TJ_SURVEY.
 */
package com.tj.tjbase.route.tjsurvey;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 问卷模块对外提供的内容（路由 RoutePath.TJ_SURVEY）。本工程中没有该模块，由 ui.survey.TJSurveyProviderImpl 代替，只打开标题页。
 */
public interface TJSurveyProvider extends IBaseProvider {

    void launchSurveyListActivity(Context context);
}
