/*
 * Exercises the login screen's password, SMS-code, registration and third-party logins against
 * Backend. Before each test the user is logged out, a LiveEventBus observer starts recording
 * login-state events into loginEvents, and a fresh screen is opened through the user provider.
 * type fills a field and tap clicks a control and returns the latest toast, so each validation
 * message can be checked in turn. A finishing activity is the sign that a login succeeded, after
 * which User and SharedUser are checked.
 */
package com.tj.tjuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.Backend.answer;
import static standin.server.Backend.await;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.Screens;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjuser.http.UserApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.server.Backend;

/**
 * The login screen as the app opens it (TJUserProviderImplWrap.launchUserLogin), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    /** the code the stand-in SMS gateway sends (seed/user.json smsCode) */
    static final String SMS_CODE = "246810";

    private final List<Integer> loginEvents = new ArrayList<>();
    private UserLoginSimActivity login;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Logging out first makes every test start as a guest, on a screen it opened itself.
     */
    @Before
    public void loggedOutOnTheLoginScreen() {
        Screens.logout();
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observeForever(event -> loginEvents.add(event.getLoginState()));
        login = open();
    }

    /**
     * Opens the screen through launchUserLogin and builds the activity that was started; next
     * fails if any other class was started.
     */
    private static UserLoginSimActivity open() {
        Activity host = Robolectric.setupActivity(Activity.class);
        TJUserProviderImplWrap.getInstance().launchUserLogin(host);
        return UserTests.next(host, UserLoginSimActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Returns whatever toast is latest, which can be an earlier one if this click shows none.
     */
    private String tap(int id) {
        login.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordLoginChecksTheFieldsThenLogsIn() throws Exception {
        // The checks are hit in order: an empty phone, then an empty password, then a ten-digit
        // phone with a password set, each giving its own toast.
        assertEquals("请输入手机号", tap(R.id.btn_userlogin));
        type(R.id.userlogin_phone, "1380000000");
        assertEquals("请输入密码", tap(R.id.btn_userlogin));
        type(R.id.userlogin_pwd, "123456");
        assertEquals("手机号码格式不正确", tap(R.id.btn_userlogin));
        type(R.id.userlogin_phone, "13800000001");
        // A five-digit password passes the local checks and goes to the server, whose rejection
        // arrives later, so the test awaits the toast instead of using tap.
        type(R.id.userlogin_pwd, "12345");
        login.findViewById(R.id.btn_userlogin).performClick();
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        type(R.id.userlogin_pwd, "123456");
        login.findViewById(R.id.btn_userlogin).performClick();
        // The screen finishes itself on success, and only then are the stored user and the events
        // read.
        await(login::isFinishing);
        assertTrue(User.isAlreadyLogined());
        assertEquals("13800000001", User.getInstance().getPhone());
        // The list holds exactly one event, the success, so the failed attempt posted nothing to
        // the bus.
        assertEquals(Arrays.asList(UserMessageEvent.REFRESH_USER_LOGIN_SUC), loginEvents);
    }

    @Test
    public void codeLoginCountsDownSixtySecondsThenLogsIn() throws Exception {
        ((ViewGroup) login.findViewById(R.id.login_tab)).getChildAt(1).performClick();
        // The second tab shows the code-verification block.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rel_code_verification).getVisibility());
        type(R.id.userlogin_phone_verification, "13900000002");
        TextView send = login.findViewById(R.id.verification_sentcode);
        send.performClick();
        // Once the code request is sent the button is disabled and counts down from 60.
        await(() -> !send.isEnabled());
        assertEquals("(60)秒后重新获取", send.getText().toString());
        // Advances the main looper clock by 30 s while the countdown is still running. A further
        // 31 s, 61 s in all, ends it, restores the text and enables the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(send.getText().toString().endsWith("秒后重新获取"));
        assertTrue(!send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        // The code must equal the one the server's SMS sender issues, kept in SMS_CODE.
        type(R.id.verification_phonecode, SMS_CODE);
        login.findViewById(R.id.btn_userlogin).performClick();
        await(login::isFinishing);
        assertEquals("13900000002", User.getInstance().getPhone());
    }

    @Test
    public void registerChecksTheNumberCodeAndPasswordsThenLogsIn() throws Exception {
        // Switches to the registration form; the returned toast is not used.
        tap(R.id.btn_userregist);
        type(R.id.userregist_phone, "13700000101");
        // Moving focus off the phone field starts the availability check, whose toast is awaited.
        login.findViewById(R.id.userregist_pwd).requestFocus();
        await(() -> "手机号码可用".equals(ShadowToast.getTextOfLatestToast()));
        TextView getCode = login.findViewById(R.id.userregist_getphonecode);
        getCode.performClick();
        await(() -> !getCode.isEnabled());
        type(R.id.userregist_pwd, "abc123");
        type(R.id.userregist_pwdconfirm, "abc124");
        type(R.id.userregist_phonecode, SMS_CODE);
        // The checks are hit in order: the mismatched confirmation first, then the unticked
        // agreement box.
        assertEquals("输入的两次密码不一致", tap(R.id.btn_userregist2));
        type(R.id.userregist_pwdconfirm, "abc123");
        assertEquals("请勾选用户协议和隐私政策", tap(R.id.btn_userregist2));
        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(true);
        tap(R.id.btn_userregist2);
        await(login::isFinishing);
        assertEquals("13700000101", User.getInstance().getPhone());
        // Asks the server directly whether the registered number exists and expects suc 0 in the
        // answer.
        assertEquals(0, BaseJsonParser.getResult(answer(cb -> UserApi.isMobilePhoneExist("13700000101", cb))).getSuc());
    }

    @Test
    public void thirdPartyLoginGivesEachPlatformAccountItsOwnUser() throws Exception {
        // Collects one user id per platform; the first platform reuses the screen from @Before and
        // the others each open a new one.
        Set<Integer> userIds = new HashSet<>();
        for (int id : new int[]{R.id.qq_login, R.id.weixin_login, R.id.sina_login}) {
            UserLoginSimActivity screen = id == R.id.qq_login ? login : open();
            screen.findViewById(id).performClick();
            await(screen::isFinishing);
            // Each platform login yields a username starting with the same prefix.
            assertTrue(User.getInstance().getUsername().startsWith("用户"));
            userIds.add(User.getInstance().getUserId());
        }
        // Three distinct ids, so no two platforms were mapped to the same account.
        assertEquals(3, userIds.size());
        // The last login was also saved to SharedUser.
        assertTrue(new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo().isLogined());
    }
}
