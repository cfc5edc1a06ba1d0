/*
 * Fills the tjReportProvider field of TJReportProviderImplWrap when ARouter.inject is called on
 * it. inject resolves RoutePath.TJ_REPORT and casts the result to TJReportProvider.
 */
package com.tj.tjbase.route.tjreport.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJReportProviderImplWrap 取 RoutePath.TJ_REPORT 的实现；没有实现时为 null。
 */
public class TJReportProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJReportProviderImplWrap substitute = (TJReportProviderImplWrap) target;
        // The direct assignment requires the field to stay non-private.
        substitute.tjReportProvider = (TJReportProvider) ARouter.getInstance().build(RoutePath.TJ_REPORT).navigation();
    }
}
