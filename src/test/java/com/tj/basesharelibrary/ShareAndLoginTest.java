/*
 * Drives the share sheets and the third-party login screen on Robolectric activities and checks
 * what they report back. The sheet tests open DialogShare or DialogShareAndFontSize, tap entries
 * by label through tap, and idle the main looper so posted work runs. They then compare the
 * ordered record of callbacks. The login test relies on Backend, which startBackend starts once
 * before any test, and waits for the screen to finish before reading the User singleton.
 */
package com.tj.basesharelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjuser.UserLoginSimActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The share sheet as its callers use it (those callers are still left out of the build), and
 * third-party login from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndLoginTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callbacks land here in arrival order; JUnit makes a new test object for each test, so no
     * entries carry over between tests.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Each callback adds one entry: a custom menu tap adds its ShareEnum name, and the three
     * outcomes add success, failed or cancel.
     */
    private final ShareUtilCustomMeanCallBack callBack = new ShareUtilCustomMeanCallBack() {
        @Override
        public void customMenu(ShareEnum shareEnum) {
            answers.add(shareEnum.name());
        }

        @Override
        public void shareSuccess() {
            answers.add("success");
        }

        @Override
        public void shareFailed() {
            answers.add("failed");
        }

        @Override
        public void shareCancel() {
            answers.add("cancel");
        }
    };

    /**
     * Searches the latest dialog's gl_share_items grid, casting each child to TextView, and clicks
     * every child whose text equals entry; no match clicks nothing.
     */
    private void tap(String entry) {
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(R.id.gl_share_items);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i)).getText().toString().equals(entry)) {
                grid.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void sharingFromTheSheetReportsSuccessFailureOrCancel() {
        DialogShare sheet = new DialogShare(activity, callBack);
        sheet.showDialog("标题", "摘要", "", "http://127.0.0.1/news/1.html");
        tap("微信");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The empty link here is the share expected to end in the second answer, failed.
        sheet.showDialog("标题", "摘要", "", "");
        tap("QQ");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.showDialog("标题", "摘要", "", "http://127.0.0.1/news/1.html");
        // NEWS_CARD is expected through customMenu at tap time; the weibo share is expected to
        // come back as cancel once the activity finishes and the looper is idled.
        tap("新闻卡片");
        tap("微博");
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("success", "failed", "NEWS_CARD", "cancel"), answers);
    }

    @Test
    public void fontSizeSheetHandsOnItsOwnEntries() {
        final List<String> taps = new ArrayList<>();
        // Only three entries are offered; tapped in reverse order, copy and font are expected at
        // once and the QQ success only after the idle.
        new DialogShareAndFontSize(activity, Arrays.asList(ShareEnum.QQ, ShareEnum.FONT_SIZE, ShareEnum.COPY_LINK),
                new ShareAndFontSizeUtilCallBack() {
                    public void fontSizeChange() { taps.add("font"); }
                    public void copyLink() { taps.add("copy"); }
                    public void newsCard() { taps.add("card"); }
                    public void shareSuccess() { taps.add("success"); }
                    public void shareFailed() { }
                    public void shareCancel() { }
                }).showDialog("标题", "摘要", "", "http://127.0.0.1/news/1.html");
        tap("复制链接");
        tap("字体大小");
        tap("QQ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("copy", "font", "success"), taps);
    }

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void thirdPartyLoginSignsTheUserIn() throws InterruptedException {
        UserLoginSimActivity login = Robolectric.buildActivity(UserLoginSimActivity.class).setup().get();
        login.findViewById(com.tj.tjuser.R.id.weixin_login).performClick();
        Backend.await(login::isFinishing);
        User user = User.getInstance();
        // User is a process-wide singleton, so finally clears the login flag even when an
        // assertion fails, keeping later tests signed out.
        try {
            assertTrue(user.isLogined());
            assertFalse(user.getUsername().isEmpty());
        } finally {
            user.setIsLogined(false);
        }
    }
}
