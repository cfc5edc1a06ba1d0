/*
 * Fills the tjSurveyProvider field of TJSurveyProviderImplWrap when ARouter.inject is called on
 * it. inject resolves RoutePath.TJ_SURVEY and casts the result to TJSurveyProvider.
 */
package com.tj.tjbase.route.tjsurvey.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJSurveyProviderImplWrap 取 RoutePath.TJ_SURVEY 的实现；没有实现时为 null。
 */
public class TJSurveyProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJSurveyProviderImplWrap substitute = (TJSurveyProviderImplWrap) target;
        // The field is assigned directly, so it must stay package-visible.
        substitute.tjSurveyProvider = (TJSurveyProvider) ARouter.getInstance().build(RoutePath.TJ_SURVEY).navigation();
    }
}
