/*
 * Runs NewsRainbowPagingListFragment inside a Robolectric AppCompatActivity against the backend
 * that Backend.start launches before the class runs. show builds the activity and attaches the
 * fragment, and it keeps the ActivityController in a field that close tears down after each test,
 * so every test must call show first. Data checks read the fragment's list through rows and type.
 * View checks lay the RecyclerView out in a fixed box through row. Backend.await polls while
 * idling the main looper, so answers from xUtils' threads are delivered before each assertion.
 */
package com.torvevo.jurong.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.Screens;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowMediaRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import standin.server.Backend;

/**
 * A column's news list: page 0 carries the recommend block, the media-recommend row and the service row among
 * the column's news (column 1: 22 items, 3 recommended from column 2, 2 media accounts); refresh and load more.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsRainbowPagingListFragmentTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private ActivityController<AppCompatActivity> controller;

    /** the screen goes away and its requests settle before the next test */
    @After
    public void close() throws InterruptedException {
        Thread.sleep(300);
        // controller is only set by show, so a test that never calls it fails here with a
        // NullPointerException.
        controller.pause().stop().destroy();
        Screens.logout();
    }

    /**
     * setup takes the activity through create, start and resume, and commitNow attaches the
     * fragment synchronously, so its view and first request already exist when this returns.
     */
    private NewsRainbowPagingListFragment show(int columnId) {
        NewsRainbowPagingListFragment fragment = NewsRainbowPagingListFragment.newInstance(columnId);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * getViewListData is read as a list of RainbowBean, so rows, type and the casts in the tests
     * assume that every item is one.
     */
    @SuppressWarnings("unchecked")
    private static List<RainbowBean> rows(NewsRainbowPagingListFragment fragment) {
        return fragment.getViewListData();
    }

    private static String type(NewsRainbowPagingListFragment fragment, int i) {
        return rows(fragment).get(i).getItemType();
    }

    /** the row at i, laid out by the list */
    private static View row(RecyclerView list, int i) {
        // scrollToPosition alone only asks for a layout; the exact 1000x3000 measure and layout
        // run it, so the holder for i is bound when it is looked up.
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        // If i is still not laid out, findViewHolderForAdapterPosition returns null and this
        // throws.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** the subscribe button of the first recommended media account */
    private static View subButton(RecyclerView list) {
        // Row 9 is the media-recommend row, and getChildAt(0) is the first laid-out child of its
        // nested rv_media list.
        RecyclerView medias = row(list, 9).findViewById(com.tj.tjmediasub.R.id.rv_media);
        return medias.getChildAt(0).findViewById(com.tj.tjmediasub.R.id.tv_sub);
    }

    @Test
    public void aColumnShowsRecommendsMediaAndServicesThenLoadsMore() throws Exception {
        NewsRainbowPagingListFragment fragment = show(1);
        // 23 rows on page 0 are the 20 news, the recommend block, the media row and the service
        // row.
        Backend.await(() -> rows(fragment).size() == 23);
        // recommend block first, media before services at 9 and 11, the 20 news around them
        assertEquals(3, ((RainbowRecommendBean) rows(fragment).get(0)).getRecommendList().size());
        assertEquals(RainbowItemType.MEDIA_RECOMMEND.getType(), type(fragment, 9));
        assertEquals(RainbowItemType.SERVICE_RECOMMEND.getType(), type(fragment, 11));
        // These casts assume the refresh layout is the container's first child and the list is the
        // refresh layout's first child.
        SmartRefreshLayout refresh = (SmartRefreshLayout) fragment.getContainerView().getChildAt(0);
        RecyclerView list = (RecyclerView) refresh.getChildAt(0);
        for (int i : new int[]{0, 9, 11}) {
            assertTrue(row(list, i).getVisibility() == View.VISIBLE);
        }
        // the service row has no name, so no title bar
        assertEquals(View.GONE, row(list, 11).findViewById(com.torvevo.jurong.R.id.ll_more).getVisibility());

        // subscribing to a recommended media account needs a login
        subButton(list).performClick();
        // getNextStartedActivity also consumes the started login screen, so later checks do not
        // see it.
        assertEquals(UserLoginSimActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Logs in through the app's own UserApi call, then marks the user logged in and saves it,
        // so the next click finds a signed-in user.
        User user = UserJsonParser.memberLogin(Backend.answer(cb -> UserApi.memberLogin("13900000002", "654321", cb)));
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
        // The clicks update this same bean, so its isSubscribe flag is polled: 1 after the first
        // click and back to 0 after the second.
        MediaBean account = ((RainbowMediaRecommendBean) rows(fragment).get(9)).getMediaBeanList().get(0);
        subButton(list).performClick();
        Backend.await(() -> account.getIsSubscribe() == 1);
        assertEquals(1, account.getIsSubscribe());
        subButton(list).performClick();
        Backend.await(() -> account.getIsSubscribe() == 0);
        assertEquals(0, account.getIsSubscribe());

        // Page 1 holds the column's remaining 2 of 22 news, so the list grows from 23 to 25.
        refresh.autoLoadMore();
        Backend.await(() -> rows(fragment).size() == 25);
        assertEquals(25, rows(fragment).size());
        // Advances the main looper by 2 s, so work the load-more posted with a delay runs before
        // the refresh starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fragment.autoRefresh();
        // A refresh reloads page 0 in place of what was shown, so the count falls back to 23.
        Backend.await(() -> rows(fragment).size() == 23);
        assertEquals(23, rows(fragment).size());
    }

    @Test
    public void aColumnWithoutRecommendsEndsWithTheServiceRow() throws Exception {
        NewsRainbowPagingListFragment fragment = show(2);
        // Column 2 yields four rows with no recommend block or media row, and the service row
        // comes last at index 3.
        Backend.await(() -> rows(fragment).size() == 4);
        assertEquals(RainbowItemType.SERVICE_RECOMMEND.getType(), type(fragment, 3));
    }
}
