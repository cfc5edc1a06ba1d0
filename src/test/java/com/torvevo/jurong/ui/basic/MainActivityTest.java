/*
 * Drives MainActivity under Robolectric, built with the same explicit intent the splash would use.
 * The tests cover the five bottom tabs and their colours, and the first home column. They also
 * cover the update dialog, double-back to exit, and launcher component switching after leaving.
 * Two LiveEventBus posts are exercised as well: the icon-refresh event and the push on/off event.
 * State kept outside the activity carries between tests: the system config parsed by JsonParser
 * and ConfigKeep's push flag. The @After hook resets the push flag.
 */
package com.torvevo.jurong.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.ui.splash.ChangeIconMessageEvent;
import com.torvevo.jurong.ui.splash.OneLauncherAlias;
import com.torvevo.jurong.ui.splash.SplashActivity;
import com.torvevo.jurong.ui.splash.TLauncherAlias;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.Backend;

/** MainActivity as the splash opens it: five tabs, the home tab's columns, the update check, back, the launcher icon and push. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class so the column and update requests the tests wait on have
        // something to answer them.
        Backend.start();
    }

    @After
    public void allowPushAgain() {
        // The push flag outlives the activity, so it is restored here; otherwise a push test that
        // fails midway would leave push off for later tests.
        ConfigKeep.setAllowPush(true);
    }

    private static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so views and tab custom views exist when this
        // returns.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    private static String tabTitle(TabLayout tabs, int i) {
        // Tabs carry custom views; a tab without one would throw here rather than return a title.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.main_tab_title)).getText().toString();
    }

    @Test
    public void fiveTabsHomeColumnsAndUpdateCheck() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the installed build is older than the stand-in's newest version
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = launch();
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        assertEquals(5, tabs.getTabCount());
        String[] names = {"首页", "视听", "服务", "商城", "我的"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabTitle(tabs, i));
        }
        ViewPager columns = main.findViewById(R.id.column_view_pager);
        // Columns load asynchronously; both the adapter and at least one page must exist before
        // reading page 0's title.
        Backend.await(() -> columns.getAdapter() != null && columns.getAdapter().getCount() > 0);
        assertEquals("要闻", columns.getAdapter().getPageTitle(0).toString());
        // The update check answers later than launch, so the test waits until the newest dialog is
        // an AlertDialog rather than some earlier dialog.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The title is read through appcompat's alertTitle id, which is the title view of an
        // AlertDialog.
        assertEquals("发现新版本 1.0", ((TextView) update.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        tabs.getTabAt(2).select();
        // Selecting tab 2 must also move the main pager to page 2.
        assertEquals(2, pager.getCurrentItem());
        int checked = main.getResources().getColor(R.color.color_theme);
        int normal = main.getResources().getColor(R.color.main_tab_text_color_normal);
        // The selected tab's title takes color_theme while unselected ones, such as tab 0, keep
        // the normal colour.
        assertEquals(checked, ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.main_tab_title)).getCurrentTextColor());
        assertEquals(normal, ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.main_tab_title)).getCurrentTextColor());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = launch();
        // One ACTION_DOWN event is reused for every press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // the window is measured on the wall clock
        Thread.sleep(2100);
        // Trace: first press at t, this one at t+2.1 s, past the window, so it acts as a fresh
        // first press and does not finish.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        // This press falls within two seconds of the previous one, so the activity finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** Leaving switches the launcher icon to the theme's alone: a grey theme's alias, then (on the event) the splash's */
    @Test
    public void leavingAndTheIconEventSwitchTheLauncherIcon() {
        // The grey theme is parsed into app-wide config before launch so MainActivity sees it when
        // it leaves.
        JsonParser.parseSystemConfig("{\"suc\":1,\"data\":{\"appTheme\":{\"isGray\":true}}}");
        MainActivity main = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Two quick presses finish the activity, which triggers the icon switch.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        PackageManager pm = main.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(main, TLauncherAlias.class)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(main, OneLauncherAlias.class)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(main, SplashActivity.class)));
        // Config without appTheme means no grey theme, so the icon event that follows should bring
        // back the splash component.
        JsonParser.parseSystemConfig("{\"suc\":1,\"data\":{}}");
        LiveEventBus.get(ChangeIconMessageEvent.REFRESH_ICON_STATE).post("refresh");
        // LiveEventBus delivers on the main thread; idling the looper runs the observer before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(main, SplashActivity.class)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(main, TLauncherAlias.class)));
    }

    @Test
    public void pushEventSwitchesPushOffAndOn() {
        launch();
        LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE).post(new JPushMessageEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        // A false event must turn push off and announce it with a toast.
        assertFalse(ConfigKeep.isAllowPush(true));
        assertEquals("关闭消息推送", ShadowToast.getTextOfLatestToast());
        LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE).post(new JPushMessageEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        // A true event right after must turn push back on.
        assertTrue(ConfigKeep.isAllowPush(false));
    }
}
