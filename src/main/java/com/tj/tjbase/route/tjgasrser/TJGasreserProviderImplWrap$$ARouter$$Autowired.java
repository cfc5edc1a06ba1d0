/*
 * ARouter's injector for TJGasreserProviderImplWrap. It builds route "/tjgasreser/gasreser",
 * navigates to obtain the provider, and assigns it to the wrapper's package-private
 * tjGasrserProvider field.
 */
package com.tj.tjbase.route.tjgasrser;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TJGasreserProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJGasreserProviderImplWrap substitute = (TJGasreserProviderImplWrap)target;
    // The cast assumes that this route serves a TJGasrserProvider.
    substitute.tjGasrserProvider = (TJGasrserProvider) ARouter.getInstance().build("/tjgasreser/gasreser").navigation();
  }
}
