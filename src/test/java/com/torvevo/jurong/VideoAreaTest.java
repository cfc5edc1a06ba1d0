/*
 * Covers the video tab, its child columns, video details, special topics, web links and the Weibo
 * and traffic lists against Backend. Most tests open content the way a list row would, build the
 * started activity from its intent, then wait for the answer with Backend.await. The player in the
 * detail pause test is waited on with stepUntil, which runs the main looper one task at a time.
 * host keeps the base URL from Backend.start, and the loaded URLs are compared against paths under
 * it.
 */
package com.torvevo.jurong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.Screens;
import com.tj.tjaudio.AudioFragment;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjvideo.tv.TvVideoFragment;
import com.tj.tjweb.WebActivity;
import com.tj.tjweb.WebLinkFragment;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.event.VideoEvent;
import com.torvevo.jurong.ui.handler.OpenHandler;
import com.torvevo.jurong.ui.huodong.fragment.HuodongHomeFragment;
import com.torvevo.jurong.ui.liveroom.LiveFragment;
import com.torvevo.jurong.ui.news.NewsRainbowPagingListFragment;
import com.torvevo.jurong.ui.special.newtemplate.SpecialTemplateActivity;
import com.torvevo.jurong.ui.video.activity.TemplateVideoDetailActivity;
import com.torvevo.jurong.ui.video.activity.VideoChildListActivity;
import com.torvevo.jurong.ui.video.fragment.ChildTabFragment;
import com.torvevo.jurong.ui.video.fragment.VideoFragment;
import com.torvevo.jurong.ui.web.WebLinkActivity;
import com.torvevo.jurong.ui.weibo.SinaWeiboActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.Backend;

/**
 * The video-tab issue's jobs against the stand-in server: the video tab and its child columns, video details,
 * special topics, outer links, Weibo and traffic lists.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAreaTest {

    /**
     * Base URL returned by Backend.start; expected page URLs append their paths to it.
     */
    private static String host;

    @BeforeClass
    public static void backend() {
        host = Backend.start();
    }

    /** Runs the main looper's tasks one by one until done (answers arrive from xUtils' threads) */
    private static void stepUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of a 25 ms sleep and one task, about 10 s of real time; when time runs
        // out it returns without failing, and the caller's next assertion decides.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Runs a single task, so each round stays short even when tasks keep posting more.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /**
     * The special page, created but not laid out: its collapsing header's offset listener changes the toolbar on
     * every layout, which asks for another, so Robolectric's looper would never be idle
     */
    private static SpecialTemplateActivity special() {
        // Drives the lifecycle to resume only; setup would also go on to make the window visible.
        return Robolectric.buildActivity(SpecialTemplateActivity.class, Screens.started(SpecialTemplateActivity.class))
                .create().start().resume().get();
    }

    /** Gives an answer that changes nothing a second to arrive */
    private static void settle() throws InterruptedException {
        // The counter sits in an array so the lambda can change it, and the condition first holds
        // on the 41st check.
        int[] ticks = {0};
        Backend.await(() -> ++ticks[0] > 40);
    }

    private static Content content(int id, int type) {
        // Only id, content id and type are set; the tests below pass 4 for videos and 5 for
        // topics.
        Content content = new Content();
        content.setId(id);
        content.setContentId(id);
        content.setType(type);
        return content;
    }

    /** Job 1: the server's video columns (types 9 and 11) with the fixed tabs after the second, each with its page (a column with sub-columns: its sub-column grid); a VideoEvent selects a tab by name or position */
    @Test
    public void videoTabShowsColumnsAndFixedTabs() throws Exception {
        AppCompatActivity activity = Screens.host(new VideoFragment());
        ViewPager pager = activity.findViewById(R.id.column_view_pager);
        // Eight tabs: 3 server columns and the 5 fixed tabs placed after the second; the
        // network-error test below sees the 5 alone.
        Backend.await(() -> pager.getAdapter().getCount() == 8);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        String[] titles = {"句容新闻", "微视频", "电视", "广播", "报纸", "直播", "活动", "专题片"};
        Class<?>[] pages = {NewsRainbowPagingListFragment.class, ChildTabFragment.class, TvVideoFragment.class,
                AudioFragment.class, WebLinkFragment.class, LiveFragment.class, HuodongHomeFragment.class, NewsRainbowPagingListFragment.class};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], adapter.getPageTitle(i));
            // getItem builds the page for each index, and its class shows which kind of page each
            // tab gets.
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        VideoEvent event = new VideoEvent();
        // Selecting by name: the radio tab sits at index 3.
        event.column = "广播";
        EventBus.getDefault().post(event);
        assertEquals(3, pager.getCurrentItem());
        event = new VideoEvent();
        // Selecting by position goes straight to index 6.
        event.position = 6;
        EventBus.getDefault().post(event);
        assertEquals(6, pager.getCurrentItem());
    }

    /** Job 1: with the server out of reach the video tab still shows its fixed tabs */
    @Test
    public void videoTabShowsFixedTabsAfterNetworkError() throws Exception {
        // Points TJBase at port 1 on the loopback address, so the column request fails.
        TJBase.getInstance().init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/", "http://127.0.0.1:1/json/", "jurong", R.mipmap.ic_launcher);
        AppCompatActivity activity = Screens.host(new VideoFragment());
        ViewPager pager = activity.findViewById(R.id.column_view_pager);
        Backend.await(() -> pager.getAdapter().getCount() > 0);
        // Only the five fixed tabs are left, from 电视 at 0 to 活动 at 4.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("电视", pager.getAdapter().getPageTitle(0));
        assertEquals("活动", pager.getAdapter().getPageTitle(4));
    }

    /** Job 1: a column's sub-column grid opens a child column in VideoChildListActivity: its list, or its own grid when it has sub-columns */
    @Test
    public void childColumnGridOpensChildList() throws Exception {
        // Column 62's grid holds three sub-columns.
        AppCompatActivity activity = Screens.host(ChildTabFragment.newInstance(62));
        RecyclerView grid = activity.findViewById(R.id.base_recycler_view);
        Backend.await(() -> grid.getAdapter().getItemCount() == 3);
        Screens.row(grid, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Row 1 opens child column 622, passed in the columnId extra.
        assertEquals(622, intent.getIntExtra("columnId", 0));
        VideoChildListActivity child = Robolectric.buildActivity(VideoChildListActivity.class, intent).setup().get();
        assertEquals("城市记忆", ((TextView) ((ViewGroup) child.findViewById(R.id.wrapToolbar)).getChildAt(1)).getText().toString());
        // A child without sub-columns gets a news list fragment.
        assertTrue(child.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof NewsRainbowPagingListFragment);

        // Row 2 has sub-columns of its own, so its screen shows a grid, here with one entry.
        Screens.row(grid, 2).performClick();
        VideoChildListActivity grandchildren = Robolectric.buildActivity(VideoChildListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView next = grandchildren.findViewById(R.id.base_recycler_view);
        Backend.await(() -> next.getAdapter().getItemCount() == 1);
        assertEquals("茅山纪行", ((TextView) Screens.row(next, 0).findViewById(R.id.tv_column_name)).getText().toString());
    }

    /** Job 2: a video opens its detail: the pre-roll ad plays before the video; title, summary and related rows, comment count, history and share */
    @Test
    public void videoDetailPlaysAfterItsAdAndShowsItsParts() throws Exception {
        // Type 4 opens a video detail; the activity is taken only to create so a listener is on
        // the player container before playback starts.
        OpenHandler.openContent(Screens.host(), content(6101, 4));
        ActivityController<TemplateVideoDetailActivity> controller = Robolectric.buildActivity(TemplateVideoDetailActivity.class,
                Screens.started(TemplateVideoDetailActivity.class)).create();
        List<Class<?>> players = new ArrayList<>();
        ((ViewGroup) controller.get().findViewById(R.id.fl_player_container)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Records the class of each view added to the container, in order.
                players.add(child.getClass());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        TemplateVideoDetailActivity activity = controller.start().postCreate(null).resume().visible().get();
        // Two players in order: the ad player, then the video player once the ad is over.
        Backend.await(() -> players.size() == 2);
        assertEquals(Arrays.asList(AdVideoPlayer.class, VodVideoPlayer.class), players);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The detail list holds five rows; row 1 carries the summary text and row 4 the last
        // related video.
        assertEquals(5, Screens.data(list).size());
        assertEquals("今日要闻：城区主干道改造全面开工。", ((TextView) Screens.row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("句容新闻 5月26日", ((TextView) Screens.row(list, 4).findViewById(R.id.tv_title)).getText().toString());
        // The comment-count view's second child shows the count.
        assertEquals("1", ((TextView) ((ViewGroup) activity.findViewById(R.id.cnl_comment_num)).getChildAt(1)).getText().toString());
        // Opening the detail wrote a history row under content id 6101.
        assertEquals("句容新闻 5月28日", new HistoryDao().getOneUserHistory(6101).getContentname());
        activity.findViewById(R.id.iv_share).performClick();
        ((ViewGroup) Screens.inDialog(com.tj.basesharelibrary.R.id.gl_share_items)).getChildAt(2).performClick();
        // The third share item was tapped, and the success toast arrives asynchronously.
        Backend.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 2: a related video reloads the page; pausing shows the pause ad, which opens its link; back leaves fullscreen before the page */
    @Test
    public void videoDetailRelatedPauseAdAndFullscreen() throws Exception {
        OpenHandler.openContent(Screens.host(), content(6101, 4));
        TemplateVideoDetailActivity activity = Screens.open(TemplateVideoDetailActivity.class).get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        Backend.await(() -> Screens.data(list).size() == 5);
        // Row 3 is a related video; tapping it reloads the page with that video, which leaves four
        // rows.
        Screens.row(list, 3).performClick();
        Backend.await(() -> Screens.data(list).size() == 4);
        assertEquals("句容新闻 5月27日", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("相关视频", ((TextView) Screens.row(list, 1).findViewById(R.id.tv_title)).getText().toString());

        VodVideoPlayer vod = (VodVideoPlayer) ((FrameLayout) activity.findViewById(R.id.fl_player_container)).getChildAt(0);
        // The first start tap begins playback, and the bottom bar shows once it runs; the second
        // tap pauses it, which shows the pause ad image.
        vod.findViewById(R.id.start).performClick();
        stepUntil(() -> vod.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);
        vod.findViewById(R.id.start).performClick();
        assertEquals(View.VISIBLE, vod.getAdImageVIew().getVisibility());
        vod.getAdImageVIew().performClick();
        // The pause ad opens its page in WebActivity, with a URL under the backend host.
        assertEquals(host + "html/pause_ad.html", Screens.started(WebActivity.class).getStringExtra("loadUrl"));

        // With fullscreen on, the first back only leaves fullscreen and the second finishes the
        // page.
        vod.getFullscreenButton().performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNull(vod.getFullWindowPlayer());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Job 3: a topic opens its page: header and summary, its contents (a tap opens one), share */
    @Test
    public void specialTopicShowsHeaderAndContentsAndShares() throws Exception {
        OpenHandler.openContent(Screens.host(), content(5101, 5));
        // Built through special() rather than Screens.open, for the layout reason given on that
        // helper.
        SpecialTemplateActivity activity = special();
        TextView title = activity.findViewById(R.id.txt_title);
        Backend.await(() -> title.getText().length() > 0);
        assertEquals("聚焦全国文明城市创建", title.getText().toString());
        assertEquals("文明城市，你我共建。", ((TextView) activity.findViewById(R.id.txt_summary)).getText().toString());
        // Once the title shows, the loading dialog has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup contents = activity.findViewById(R.id.ll_top_list);
        // Two content rows; the first opens the video detail with the Content, id 6101, in
        // EXTRA_CONTENT.
        assertEquals(2, contents.getChildCount());
        contents.getChildAt(0).performClick();
        Intent video = Screens.started(TemplateVideoDetailActivity.class);
        assertEquals(6101, ((Content) video.getSerializableExtra("EXTRA_CONTENT")).getId());
        // Share is reached from the toolbar menu item.
        shadowOf(activity).clickMenuItem(R.id.share);
        ((ViewGroup) Screens.inDialog(com.tj.basesharelibrary.R.id.gl_share_items)).getChildAt(2).performClick();
        Backend.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 3: a topic the server doesn't have: the loading dialog closes and there is nothing to share */
    @Test
    public void unknownSpecialTopicClosesItsLoadingDialog() throws Exception {
        // The server has no topic 9999.
        SpecialTemplateActivity.launchActivity(Screens.host(), 9999);
        SpecialTemplateActivity activity = special();
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.await(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        shadowOf(activity).clickMenuItem(R.id.share);
        // Share opens no new dialog, so the latest is still the loading one.
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    /** Jobs 2 and 4: a video or outer link the server doesn't have shows nothing and has nothing to share */
    @Test
    public void unknownVideoAndOuterLinkHaveNothingToShare() throws Exception {
        OpenHandler.openContent(Screens.host(), content(9999, 4));
        TemplateVideoDetailActivity video = Screens.open(TemplateVideoDetailActivity.class).get();
        // Nothing visible changes to wait on, so a fixed pause lets any answer arrive first.
        settle();
        assertEquals(0, ((ViewGroup) video.findViewById(R.id.fl_player_container)).getChildCount());
        assertEquals(0, ((RecyclerView) video.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        video.findViewById(R.id.iv_share).performClick();
        // No share dialog is found because the video has no data.
        assertNull(Screens.inDialog(com.tj.basesharelibrary.R.id.gl_share_items));

        // Web link 9999 is unknown, so the WebView never loads a URL.
        TJWebProviderImplWrap.getInstance().launchWebLinkActivity(Screens.host(), 9999, 1, 9999);
        WebLinkActivity link = Screens.open(WebLinkActivity.class).get();
        settle();
        assertNull(shadowOf((WebView) link.findViewById(R.id.webview)).getLastLoadedUrl());
        Screens.clickEvent(link.findViewById(R.id.share));
        assertNull(Screens.inDialog(com.tj.basesharelibrary.R.id.gl_share_items));
    }

    /** Job 4: a web-link row opens WebLinkActivity through the web wrapper; it loads the link and shares it */
    @Test
    public void outerLinkLoadsAndShares() throws Exception {
        TJWebProviderImplWrap.getInstance().launchWebLinkActivity(Screens.host(), 7101, 1, 7101);
        WebLinkActivity activity = Screens.open(WebLinkActivity.class).get();
        WebView web = activity.findViewById(R.id.webview);
        Backend.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Link 7101 points at the newspaper page under the backend host, and its title fills
        // web_title.
        assertEquals(host + "html/newspaper.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("句容文旅网", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
        Screens.clickEvent(activity.findViewById(R.id.share));
        ViewGroup items = Screens.inDialog(com.tj.basesharelibrary.R.id.gl_share_items);
        items.getChildAt(2).performClick();
        // Any toast ends the wait, and the assertion then requires it to be the success one.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 5: the Weibo (3) and traffic (4) lists from CisApi; an item opens in WebActivity */
    @Test
    public void weiboAndTrafficListsOpenInWebActivity() throws Exception {
        // The same screen serves type 3, the Weibo list, and type 4, the traffic list.
        for (int type : new int[]{3, 4}) {
            SinaWeiboActivity activity = Robolectric.buildActivity(SinaWeiboActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            GridView grid = activity.findViewById(R.id.gridView);
            Backend.await(() -> grid.getAdapter().getCount() > 0);
            assertEquals(type == 3 ? "微博" : "交通", ((TextView) activity.findViewById(R.id.title)).getText().toString());
            // Clicks position 1 without a view; that item's page opens in WebActivity with its URL
            // under the backend host.
            grid.performItemClick(null, 1, 1);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(host + (type == 3 ? "html/weibo/jrjj.html" : "html/traffic/bus.html"), web.getStringExtra("loadUrl"));
        }
    }
}
