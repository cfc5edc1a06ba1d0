/*
 * Gives the process one facade over the survey module. The first getInstance call builds the
 * single instance, and its constructor has ARouter inject tjSurveyProvider once.
 */
package com.tj.tjbase.route.tjsurvey.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

/**
 * @描述 问卷模块对外提供的内容。本工程中没有该模块，provider 为代替它的 ui.survey.TJSurveyProviderImpl，只打开标题页。
 */
public class TJSurveyProviderImplWrap {

    private TJSurveyProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJSurveyProviderImplWrap getInstance() {
        return TJSurveyProviderImplWrapHolder.instance;
    }

    private static final class TJSurveyProviderImplWrapHolder {

        private static final TJSurveyProviderImplWrap instance = new TJSurveyProviderImplWrap();

    }

    // 由 ARouter 注入
    TJSurveyProvider tjSurveyProvider;

    public void launchSurveyListActivity(Context context) {
        try {
            // A missing provider throws NullPointerException here. It is caught and only printed,
            // so nothing opens.
            tjSurveyProvider.launchSurveyListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
