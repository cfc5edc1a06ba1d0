/*
 * Sets the tjJRRProvider field of TJJRRProviderImplWrap when the wrapper's constructor calls
 * ARouter inject. ARouter finds this class by adding the $$ARouter$$Autowired suffix to the
 * target's class name.
 */
package com.tj.tjbase.route.tjjrr.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjjrr.TJJRRProvider;

public class TJJRRProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        TJJRRProviderImplWrap substitute = (TJJRRProviderImplWrap) target;
        // Resolves the implementation registered under this path. Its result is the only value the
        // field ever receives.
        substitute.tjJRRProvider = (TJJRRProvider) ARouter.getInstance().build("/tjjrr/jrr").navigation();

    }
}
