/*
 * Fills the provider field of TJHospctalProviderImplWrap. ARouter's inject finds this class by
 * adding $$ARouter$$Autowired to the target's class name, then passes the wrapper in.
 */
package com.tj.tjbase.route.tjhospctal.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhospctal.TJHospctalProvider;

public class TJHospctalProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        TJHospctalProviderImplWrap substitute = (TJHospctalProviderImplWrap) target;
        // Looks up whatever implementation is registered under this route path and casts it to the
        // interface.
        substitute.tjHospctalProvider = (TJHospctalProvider) ARouter.getInstance().build("/tjhospctal/hospctal").navigation();

    }
}
