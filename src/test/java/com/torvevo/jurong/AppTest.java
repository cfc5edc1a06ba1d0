package com.torvevo.jurong;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvevo.jurong.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application from the manifest starts the libraries and ARouter's route tables. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appStartsAndRoutesResolve() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        // arouter-api's own interceptor service is found through the route cache that App writes
        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
    }
}
