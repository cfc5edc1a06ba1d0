/*
 * Hosts CompositeFragment, the home tab, in a bare AppCompatActivity and checks its behaviour as a
 * guest and as a freshly registered member. The column tabs come from Backend, and each column
 * kind maps to its own page fragment. The header buttons start the search, column edit, login and
 * message screens, whose intents are captured rather than run. The column edit screen is then
 * built from the captured intent, and the home must follow its save and tap-to-switch actions.
 * Login, logout and offline retry are triggered through LiveEventBus events and the shadow
 * ConnectivityManager. Each step builds on the state left by the one before.
 */
package com.torvevo.jurong.ui.composite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.Screens;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjmediasub.fragment.MediaFollowListFragment;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjuser.UserMessageActivity;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.torvevo.jurong.R;
import com.torvevo.jurong.bean.ColumnBean;
import com.torvevo.jurong.ui.news.NewsRainbowPagingListFragment;
import com.torvevo.jurong.ui.news.NewsSecondListFragment;
import com.torvevo.jurong.ui.search.activity.SearchActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.Backend;

/**
 * The home tab: my subscribed columns as tabs (the media and photographer columns put in while the member
 * hasn't edited them), a page per column kind, the search, column edit and message screens, column events
 * and reloading on login and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositeFragmentTest {

    @BeforeClass
    public static void backend() {
        // Started once so every hosted home has columns to load.
        Backend.start();
    }

    private ActivityController<AppCompatActivity> controller;

    /** the screen goes away and its requests settle before the next test */
    @After
    public void close() throws InterruptedException {
        Thread.sleep(300);
        controller.pause().stop().destroy();
        // Logging out here as well means a test that fails before its own logout does not leave a
        // member logged in for the next test.
        Screens.logout();
    }

    private AppCompatActivity host() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        // commitNow makes the fragment's views available as soon as host returns, so findViewById
        // works straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CompositeFragment()).commitNow();
        return activity;
    }

    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    /** clicks the view showing this text under root */
    private static boolean click(View root, String text) {
        // contentEquals compares any CharSequence, so styled text still matches. The result is
        // performClick's, so a match without a click listener returns false and the search moves
        // on.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        // The loop runs only for view groups; a plain view that doesn't match simply yields false.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** the page the pager shows now */
    private static Fragment page(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        // instantiateItem returns the fragment for the current position, and finishUpdate closes
        // any transaction the adapter opened doing so.
        Object item = adapter.instantiateItem(pager, pager.getCurrentItem());
        adapter.finishUpdate(pager);
        return (Fragment) item;
    }

    @Test
    public void myColumnsShowAsTabsAndTheHomeOpensItsScreens() throws Exception {
        AppCompatActivity home = host();
        ViewPager pager = home.findViewById(R.id.column_view_pager);
        Backend.await(() -> pager.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("要闻", "句容", "民生", "自媒体", "乡镇", "摄影师"), titles(pager));
        // Online, the reload button stays hidden once columns are present.
        assertEquals(View.GONE, home.findViewById(R.id.btn_reload).getVisibility());
        // a page per column kind: news list, second-level tags, media accounts, child-column grid
        Class<?>[] pages = {NewsRainbowPagingListFragment.class, NewsRainbowPagingListFragment.class, NewsSecondListFragment.class,
                MediaFollowListFragment.class, MultipleColumnFragment.class, NewsRainbowPagingListFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // Switching without smooth scroll makes the new page current immediately.
            pager.setCurrentItem(i, false);
            assertEquals(pages[i], page(pager).getClass());
        }

        home.findViewById(R.id.ll_search).performClick();
        // getNextStartedActivity removes the intent it returns, so each check consumes exactly one
        // started screen.
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        pager.setCurrentItem(2, false);
        home.findViewById(R.id.column_sub_btn).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(ColumnEditActivity.class.getName(), edit.getComponent().getClassName());
        // Page 2 is 民生, and the edit screen receives it as selectColumn with column id 3.
        assertEquals(3, ((ColumnBean) edit.getSerializableExtra("selectColumn")).getColumnId());
        home.findViewById(R.id.rel_infomation).performClick();
        // As a guest, the message button leads to the login screen.
        assertEquals(UserLoginSimActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a new member logs in: the home reloads (and the first opening of the day earns points)
        String phone = "13700000701";
        String nodeCode = TJBase.getInstance().getNodeCode();
        // A new member is created through Backend: an auth code is requested and the account is
        // registered with code 246810. The login response is then parsed into a User.
        Backend.answer(cb -> UserApi.getAuthCode(phone, nodeCode, 0, cb));
        Backend.answer(cb -> UserApi.memberRegister(phone, "123456", nodeCode, "246810", "", cb));
        User user = UserJsonParser.memberLogin(Backend.answer(cb -> UserApi.memberLogin(phone, "123456", cb)));
        user.setIsLogined(true);
        // The user must be stored before the login event is posted, so the fragment sees a
        // logged-in member when it reloads.
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
        // The points toast comes after the reload finishes, so waiting on it also waits for the
        // login handling.
        Backend.await(() -> ShadowToast.showedToast("打开客户端 +2积分"));
        assertTrue(ShadowToast.showedToast("打开客户端 +2积分"));
        home.findViewById(R.id.rel_infomation).performClick();
        assertEquals(UserMessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the column edit screen: 文旅 in, 要闻 out, saved; the home then shows the member's columns as they are
        ColumnEditActivity editor = Robolectric.buildActivity(ColumnEditActivity.class, edit).setup().get();
        GridView mine = editor.findViewById(R.id.gv_my_column);
        GridView more = editor.findViewById(R.id.gv_more_column);
        // Two columns must be offered in the more grid before they can be tapped. Index 0 of the
        // more grid is then added (文旅), and index 0 of my columns is removed (要闻).
        Backend.await(() -> more.getCount() == 2);
        more.performItemClick(null, 0, 0);
        mine.performItemClick(null, 0, 0);
        // Saving goes through the 完成 text inside the toolbar, found by the recursive click helper.
        click(editor.findViewById(R.id.wrapToolbar), "完成");
        // Trace: 要闻, 句容, 民生, 乡镇 plus 文旅 minus 要闻 gives four. The media and photographer columns
        // are no longer added now that the member has edited the list.
        Backend.await(() -> pager.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("句容", "民生", "乡镇", "文旅"), titles(pager));
        // a tap on one of my columns switches the home to it
        ColumnEditActivity switcher = Robolectric.buildActivity(ColumnEditActivity.class, edit).setup().get();
        GridView columns = switcher.findViewById(R.id.gv_my_column);
        Backend.await(() -> columns.getCount() == 4);
        // Position 3 is 文旅; tapping it moves the home pager there and closes the edit screen.
        columns.performItemClick(null, 3, 3);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(switcher.isFinishing());

        Screens.logout();
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        // After logout the guest list returns, with both inserted columns, making six again.
        Backend.await(() -> pager.getAdapter().getCount() == 6);
        assertEquals(6, pager.getAdapter().getCount());
    }

    @Test
    public void offlineHomeShowsNoNetworkAndRetriesOnTap() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // Keeping the original network info lets the test go back online after the offline check.
        shadowOf(manager).setActiveNetworkInfo(null);
        AppCompatActivity home = host();
        View reload = home.findViewById(R.id.btn_reload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        // The reload view's second child holds its message text.
        assertEquals("网络异常，点击重试", ((TextView) ((ViewGroup) reload).getChildAt(1)).getText().toString());

        shadowOf(manager).setActiveNetworkInfo(online);
        // With the network restored, tapping reload fetches the columns again; the button should
        // hide once they arrive.
        reload.performClick();
        ViewPager pager = home.findViewById(R.id.column_view_pager);
        Backend.await(() -> pager.getAdapter().getCount() > 0);
        assertEquals(View.GONE, reload.getVisibility());
        assertTrue(pager.getAdapter().getCount() > 0);
    }
}
