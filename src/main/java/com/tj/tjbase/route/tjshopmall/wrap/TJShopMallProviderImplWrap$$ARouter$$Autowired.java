/*
 * Sets the tjShopMallProvider field of TJShopMallProviderImplWrap during the wrapper's
 * constructor. ARouter reaches this class by adding the $$ARouter$$Autowired suffix to the
 * target's class name.
 */
package com.tj.tjbase.route.tjshopmall.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshopmall.TJShopMallProvider;

public class TJShopMallProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        TJShopMallProviderImplWrap substitute = (TJShopMallProviderImplWrap) target;
        // Looks up the implementation registered under this route path. This is the field's only
        // assignment.
        substitute.tjShopMallProvider = (TJShopMallProvider) ARouter.getInstance().build("/tjshopmall/shopmall").navigation();

    }
}
