/*
 * Sets the wrapper's tjAudioProvider field from the RoutePath.TJ_AUDIO route. navigation returns a
 * plain Object, so the result is cast to TJAudioProvider. The target must be a
 * TJAudioProviderImplWrap for the first cast to succeed.
 */
package com.tj.tjbase.route.tjaudio.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJAudioProviderImplWrap 取 RoutePath.TJ_AUDIO 的实现；没有实现时为 null。
 */
public class TJAudioProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJAudioProviderImplWrap substitute = (TJAudioProviderImplWrap) target;
        substitute.tjAudioProvider = (TJAudioProvider) ARouter.getInstance().build(RoutePath.TJ_AUDIO).navigation();
    }
}
