/*
 * Registered with ARouter under RoutePath.TJ_SURVEY; init does nothing and the launch method
 * starts SurveyActivity.
 */
package com.torvevo.jurong.ui.survey;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

/**
 * 调查模块不在本工程中，本类代替它：每个入口只打开标题为“调查”的页面。
 */
@Route(path = RoutePath.TJ_SURVEY)
public class TJSurveyProviderImpl implements TJSurveyProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchSurveyListActivity(Context context) {
        // No new-task flag is added, so callers should pass an Activity context.
        context.startActivity(new Intent(context, SurveyActivity.class));
    }
}
