/*
 * ARouter's injector for TJ12345ProviderImplWrap. It builds route "/tj12345/tj", navigates to get
 * the provider object, and stores it in the wrapper's package-private field.
 */
package com.tj.tjbase.route.tj12345.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tj12345.TJ12345Provider;

public class TJ12345ProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJ12345ProviderImplWrap substitute = (TJ12345ProviderImplWrap)target;
    // The cast assumes that this route serves a TJ12345Provider.
    substitute.tj12345Provider = (TJ12345Provider) ARouter.getInstance().build("/tj12345/tj").navigation();
  }
}
