/*
 * Tests the user's own account under Robolectric. The first test binds a new phone from the
 * personal page. Because the result of the modify screen is handed back to the personal page by
 * hand, the test then checks both the stored user and the backend. The second test works the
 * settings screen: clearing a known-size cache, the push and Wi-Fi download toggles, the text-size
 * dialog, logging out, then logging back in and cancelling the account. Backend calls are made
 * through answer, and asynchronous results are polled with await.
 */
package com.tj.tjuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.Backend.answer;
import static standin.server.Backend.await;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.jumpsign.UserMuneJumpType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.server.Backend;

/**
 * The user's own account: binding a new phone from the personal page, and the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void aNewPhoneIsBoundSavedAndShown() throws Exception {
        UserTests.newUser("13700000201");
        Activity host = Robolectric.setupActivity(Activity.class);
        TJUserProviderImplWrap.getInstance().launchUserInfo(host);
        // The personal page must show the phone that newUser was given.
        UserPersonalSettingsActivity info = UserTests.next(host, UserPersonalSettingsActivity.class);
        assertEquals("13700000201", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());

        info.findViewById(R.id.rl_phone).performClick();
        // Peeking leaves the started intent queued, so UserTests.next can still build the screen
        // from it, while the peeked request is kept to route the result back later.
        ShadowActivity.IntentForResult request = shadowOf(info).peekNextStartedActivityForResult();
        UserModifyPhoneActivity modify = UserTests.next(info, UserModifyPhoneActivity.class);
        ((EditText) modify.findViewById(R.id.input_phone)).setText("13700000202");
        TextView send = modify.findViewById(R.id.send_code);
        send.performClick();
        // The countdown text appears as soon as the send button is clicked.
        assertEquals("(60)秒后重新获取", send.getText().toString());
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) modify.findViewById(R.id.input_code)).setText(UserLoginTest.SMS_CODE);
        modify.findViewById(R.id.complete).performClick();
        await(modify::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // The modify screen was built on its own, so its result code and intent are delivered to
        // the personal page by hand; the phone field changes only after this.
        shadowOf(info).receiveResult(request.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("13700000202", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("13700000202", new SharedUser(info).readUserInfo().getPhone());
        // answer runs the API call with its callback and returns the reply, which BaseJsonParser
        // turns into a result whose getSuc is checked.
        assertEquals(0, BaseJsonParser.getResult(answer(cb -> UserApi.isMobilePhoneExist("13700000202", cb))).getSuc());
    }

    /**
     * Each call builds a new host and enters settings through the menu's settings jump type.
     */
    private static UserSystemSettingsActivity openSettings() {
        Activity host = Robolectric.setupActivity(Activity.class);
        UserMuneJumpType.launchUserMineActivity(host, UserMuneJumpType.SettingType);
        return UserTests.next(host, UserSystemSettingsActivity.class);
    }

    @Test
    public void settingsClearTheCacheToggleAndLogOutOrCancelTheAccount() throws Exception {
        UserTests.newUser("13700000301");
        // 2048 bytes in the cache dir is 2048 / 1024 = 2.00 KB, the amount the clear toast must
        // report.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp"))) {
            out.write(new byte[2048]);
        }
        UserSystemSettingsActivity settings = openSettings();
        settings.findViewById(R.id.cleancache_layout).performClick();
        await(() -> "共清理2.00KB缓存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0kb", ((TextView) settings.findViewById(R.id.app_cachesize)).getText().toString());
        // A second clear finds nothing to remove and shows a different toast.
        settings.findViewById(R.id.cleancache_layout).performClick();
        assertEquals("没有缓存，不需要清空", ShadowToast.getTextOfLatestToast());

        List<Boolean> push = new ArrayList<>();
        // The observer is registered before the toggles so that the event sent by the push switch
        // is caught.
        LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE, JPushMessageEvent.class)
                .observeForever(event -> push.add(event.isOpenState()));
        settings.findViewById(R.id.pushmessage_on).performClick();
        // The download toggle is clicked last, so the latest toast is its own.
        settings.findViewById(R.id.downvideo_bywifi_on).performClick();
        await(() -> !push.isEmpty());
        // The push event reports the closed state.
        assertEquals(false, push.get(0));
        assertFalse(ConfigKeep.isAllowDownload(true));
        assertEquals("关闭下载", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.textSize_set_layout).performClick();
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking list item 2 sets the size label to "大".
        sizes.getListView().performItemClick(null, 2, 2);
        assertEquals("大", ((TextView) settings.findViewById(R.id.textSize_set_text)).getText().toString());

        // Logging out clears the login state and closes settings.
        settings.findViewById(R.id.logout_button).performClick();
        assertFalse(User.isAlreadyLogined());
        assertTrue(settings.isFinishing());

        // Logs back in with the same phone and the password "pw" before opening settings again.
        UserTests.login("13700000301", "pw");
        settings = openSettings();
        settings.findViewById(R.id.cancellation_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(settings::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isAlreadyLogined());
        // After cancellation, a login with the old phone and password must give getSuc 0.
        assertEquals(0, BaseJsonParser.getResult(answer(cb -> UserApi.memberLogin("13700000301", "pw", cb))).getSuc());
    }
}
