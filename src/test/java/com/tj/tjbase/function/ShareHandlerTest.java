package com.tj.tjbase.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.handler.ShareHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Backend;

/** Share points after a share, for a logged-in user only, through ShareHandler and the stand-in's addScoreByshareContent. */
@RunWith(RobolectricTestRunner.class)
public class ShareHandlerTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    private static void share(Context context) {
        ShareHandler.loadAddScoreByshareContent(context, 4242, TypeContent.NEWS.value(), "分享的内容");
    }

    /** Shares content 4242 and waits up to 5 s for a toast */
    private static void shareAndWait(Context context) throws InterruptedException {
        share(context);
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void onlyALoggedInShareEarnsPoints() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // logged out: nothing is sent, so the first logged-in share below still earns its points
        share(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        User.getInstance().setIsLogined(true);
        try {
            shareAndWait(context);
            assertEquals("分享成功 +5积分", ShadowToast.getTextOfLatestToast());
        } finally {
            User.getInstance().setIsLogined(false);
        }
    }
}
