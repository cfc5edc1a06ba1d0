/*
 * Hosts the mine fragment in a plain AppCompatActivity and walks one long scenario: the guest
 * card, a Weibo login from the card, a password login with sign-in, the menu and grid entries, the
 * merchant login dialog and the avatar refresh. The fragment's root view is a RecyclerView, and
 * the helpers read texts and click rows inside it by id or by title. opened() drains the host's
 * started activities, so the screens the entries launched are compared as one set. The steps build
 * on the logged-in user and on the latest dialog, so their order matters.
 */
package com.tj.tjuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.Backend.await;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.Screens;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.bean.UserStore;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjshopmall.http.ShopMallParse;
import com.tj.tjuser.dialog.UserBookBackIsSucDialog;
import com.tj.tjuser.http.UserApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import standin.server.Backend;

/**
 * The mine tab as MainActivity gets it (TJUserProviderImplWrap.launchFragmentUserMineSim), tall enough to show every entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UserMineTest {
    /**
     * Set in the test before any helper uses it; opened() drains this activity's queue of started
     * intents.
     */
    private AppCompatActivity host;
    /**
     * The fragment's root view, which holds the card and every entry.
     */
    private RecyclerView list;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Looks only among attached rows, so the view must be laid out; the tall screen config keeps
     * every entry attached.
     */
    private String text(int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    /**
     * Clicks every attached row whose title matches; rows without a title view are skipped.
     */
    private void tapEntry(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_mune_title);
            if (row != null && row.getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
            }
        }
    }

    /**
     * Pops started intents until the queue is empty, so each call also clears the queue for the
     * next check.
     */
    private Set<Class<?>> opened() throws ClassNotFoundException {
        Set<Class<?>> screens = new HashSet<>();
        for (Intent i; (i = shadowOf(host).getNextStartedActivity()) != null; ) {
            screens.add(Class.forName(i.getComponent().getClassName()));
        }
        return screens;
    }

    @Test
    public void theMinePageLogsInSignsInRefreshesAndOpensItsEntries() throws Exception {
        // Starts as a guest, so the card shows the phone-login prompt.
        Screens.logout();
        host = Robolectric.setupActivity(AppCompatActivity.class);
        Fragment mine = TJUserProviderImplWrap.getInstance().launchFragmentUserMineSim();
        // commitNow attaches the fragment at once, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        list = (RecyclerView) mine.getView();
        await(() -> list.getChildCount() > 0);
        assertEquals("手机号登录", text(R.id.loginText));

        // Weibo from the card: the login is kept and the card shows the user
        list.findViewById(R.id.iv_weibo_login).performClick();
        // The login block rl_login turning visible means the Weibo login from the card has
        // finished.
        await(() -> list.findViewById(R.id.rl_login).getVisibility() == View.VISIBLE);
        assertTrue(text(R.id.loginText).startsWith("用户"));
        assertTrue(new SharedUser(host).readUserInfo().isLogined());

        // a user without a name shows the masked phone and the score; signing in adds the day's points once
        UserTests.login("13900000002", "654321");
        // UserTests.login only writes the stored user; posting the success event is what makes the
        // mine page reload its card.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
        // This user has no name, so the card shows the phone 13900000002 with four middle digits
        // masked, as 139****0002.
        await(() -> "签到".equals(text(R.id.bookinText)) && "139****0002".equals(text(R.id.loginText)));
        // the card shows this member's score once its answer is in (the Weibo user's may still show)
        int score = new org.json.JSONObject(Backend.answer(UserApi::getMemberSignAndScore)).getJSONObject("data").getInt("score");
        await(() -> ("积分：" + score).equals(text(R.id.tv_integral_num)));
        // The first sign-in flips the button, shows a dialog with +5, and raises the card's score
        // by exactly 5.
        list.findViewById(R.id.bookinText).performClick();
        await(() -> "已签到".equals(text(R.id.bookinText)));
        Dialog signed = ShadowDialog.getLatestDialog();
        assertTrue(signed instanceof UserBookBackIsSucDialog);
        assertEquals("+5积分", ((TextView) signed.findViewById(R.id.tv_bookin_score)).getText().toString());
        assertEquals("积分：" + (score + 5), text(R.id.tv_integral_num));
        // A second tap on the same day only toasts that the sign-in was already done.
        list.findViewById(R.id.bookinText).performClick();
        assertEquals("今日您已签到", ShadowToast.getTextOfLatestToast());

        // every entry opens through UserMuneJumpType; those of this module open its screens
        opened();
        for (String title : Arrays.asList("抽奖记录", "我的积分", "我的活动", "邀请好友", "系统设置", "关于我们")) {
            tapEntry(title);
        }
        // The grid inside the list holds more entries; every attached cell is clicked.
        RecyclerView grid = list.findViewById(R.id.rv_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
        }
        // Six menu titles plus the grid cells give these nine screens, checked as a set so the
        // order of launches does not matter.
        assertEquals(new HashSet<>(Arrays.asList(UserLotteryRecordActivity.class, UserIntegralActivity.class, UserHuodongActivity.class,
                UserInviteFriendsActivity.class, UserSystemSettingsActivity.class, UserAboutWebActivity.class,
                UserCommentActivity.class, UserCollectListActivity.class, UserHistoryListActivity.class)), opened());

        // the merchant logs in with the MD5 of the password; the store is kept for the merchant console
        tapEntry("我的商户");
        // Waits for a dialog other than the sign-in one, which is the merchant login.
        await(() -> ShadowDialog.getLatestDialog() != signed);
        Dialog store = ShadowDialog.getLatestDialog();
        ((EditText) store.findViewById(R.id.suser_login_name)).setText("laojie");
        ((EditText) store.findViewById(R.id.suser_login_pwd)).setText("12345");
        // A wrong password first brings the error toast; the right one then logs the store in.
        store.findViewById(R.id.btn_suserlogin).performClick();
        await(() -> "商户账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) store.findViewById(R.id.suser_login_pwd)).setText("123456");
        store.findViewById(R.id.btn_suserlogin).performClick();
        // The UserStore flag signals the login, after which ShopMallParse holds the store's id and
        // name.
        await(UserStore::isUserStoreLoin);
        assertEquals("1", ShopMallParse.getStoreId());
        assertEquals("句容老街面馆", ShopMallParse.getStoreName());

        // the avatar event brings the server's photo into the stored user (last: mine pages that earlier
        // tests left open answer it too, and write their own stored user)
        SharedUser shared = new SharedUser(host);
        // Clearing the photo URL first means the await below can pass only once the refresh writes
        // a new one.
        User stale = shared.readUserInfo();
        stale.setPhotoUrl(null);
        shared.writeUserInfo(stale);
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_INFO_PHOTO).post("刷新我的头像");
        await(() -> shared.readUserInfo().getPhotoUrl() != null);
        assertTrue(shared.readUserInfo().getPhotoUrl().endsWith("/avatar/2.png"));
        // The stored picture id is updated along with the URL.
        assertEquals("502", shared.readUserInfo().getPictureId());
    }
}
