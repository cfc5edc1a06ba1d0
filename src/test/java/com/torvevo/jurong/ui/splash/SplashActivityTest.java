/*
 * Launches SplashActivity with the package's launch intent and walks it through consent, countdown
 * and hand-off to MainActivity. @After removes SP_PRIVACY2, so each test starts as a first run
 * unless it puts the flag itself. step advances the main looper by 50 ms for every 25 ms of real
 * sleep. The splash's timers therefore run in looper time while xUtils' threads answer in real
 * time. The tests cover accepting, declining after a recreate, skipping by tapping the countdown,
 * and an offline start.
 */
package com.torvevo.jurong.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.customview.dialog.JDialog;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.basic.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.Backend;

/**
 * The launcher's splash: privacy consent on the first run, the stand-in's start ad with its countdown, then
 * MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void forgetConsent() {
        // The consent flag lives in shared preferences that outlast a test, so removing it keeps
        // the first-run tests independent of their order.
        SPUtils.getInstance().remove("SP_PRIVACY2");
    }

    private static SplashActivity launch() {
        return starting().get();
    }

    private static ActivityController<SplashActivity> starting() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent from the package manager starts the splash as the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    /** Lets the stand-in answer (xUtils' threads) while the splash's timers run, until done */
    private static void step(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds, about 10 s of sleep and 20 s of looper time; it returns quietly when
        // time runs out and leaves the failure to the assertions after it.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void firstRunConsentThenStartAdThenMain() throws Exception {
        SplashActivity splash = launch();
        // On a first run the latest dialog is the consent prompt.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) privacy.findViewById(R.id.tv_tips)).getText().toString().contains("《隐私政策》"));
        privacy.findViewById(R.id.tv_ok).performClick();
        View countdown = splash.findViewById(R.id.daojishi_ll);
        step(() -> countdown.getVisibility() == View.VISIBLE);
        // Accepting stores the consent flag as true.
        assertTrue(SPUtils.getInstance().getBoolean("SP_PRIVACY2"));
        // the two images last 2000 + 1500 ms
        assertEquals("3", ((TextView) splash.findViewById(R.id.daojishi_miaoshu)).getText().toString());
        // peekNextStartedActivity does not consume, so the later getNextStartedActivity still
        // returns the same started activity.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        step(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineClosesTheApp() {
        // turned while the consent shows: it shows once more, whole
        SplashActivity splash = starting().recreate().get();
        // Runs the work posted during the recreate; exactly one JDialog fragment shows that the
        // prompt came back once and was not stacked twice.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, splash.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof JDialog).count());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // getBoolean gives false for a missing key, so this holds only if declining stored no
        // true.
        assertFalse(SPUtils.getInstance().getBoolean("SP_PRIVACY2"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void countdownTapSkipsTheAd() throws Exception {
        // With consent already stored the prompt is skipped and the ad starts.
        SPUtils.getInstance().put("SP_PRIVACY2", true);
        SplashActivity splash = launch();
        View countdown = splash.findViewById(R.id.daojishi_ll);
        step(() -> countdown.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // The tap starts MainActivity at once, without waiting for the countdown.
        countdown.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the slideshow's end opens no second MainActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineStartReachesMainAfterTheTimeout() throws Exception {
        SPUtils.getInstance().put("SP_PRIVACY2", true);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // nothing answers: the config and the start ad both fail
        TJBase.getInstance().init(app, "http://127.0.0.1:1/", "http://127.0.0.1:1/json/", TJBase.getInstance().getNodeCode(), 0);
        // Robolectric's SystemClock advances with step's idleFor, so this difference measures
        // looper time.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launch();
        step(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        // MainActivity comes only after at least 6000 ms of looper time, even though every request
        // fails.
        assertTrue(SystemClock.uptimeMillis() - start >= 6000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
