/*
 * Hosts the discover fragments and the reading and video screens, and checks that each entry
 * starts the screen it should with the right extras. The fragments are hosted through
 * Screens.host, and activities are built with Robolectric from intents that earlier clicks
 * started. Backend answers the lists, and Backend.await holds each check until the asynchronous
 * data or the started screen has arrived. The host URL saved in the class setup lets the tests
 * compare web links the app builds from that base.
 */
package com.torvevo.jurong.ui.find;

import static com.tj.Screens.row;
import static com.tj.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tj.Screens;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjweb.WebActivity;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.home.HomeColumnRainbowMoreActivity;
import com.torvevo.jurong.ui.news.NewsDetailTemplateActivity;
import com.torvevo.jurong.ui.search.activity.SearchActivity;
import com.torvevo.jurong.ui.video.fragment.VideoInfoFragment;
import com.torvevo.jurong.ui.weibo.SinaWeiboActivity;
import com.torvevo.jurong.ui.yuedu.activity.YueDuMainActivity;
import com.torvevo.jurong.ui.yuedu.activity.YueDuSeListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Backend;

/**
 * The discover pages, hosted directly (nothing in the tree starts them), the reading lists and the video text.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * Base URL returned by Backend.start; the bus entry's loadUrl is expected to be this plus the
     * page path.
     */
    private static String host;

    @BeforeClass
    public static void backend() {
        host = Backend.start();
    }

    /** Job 7: the grid and the entries open their screens; the recommended contents show on top and open */
    @Test
    public void discoverPagesOpenTheirScreens() throws Exception {
        AppCompatActivity find = Screens.host(new FindFragment());
        GridView grid = find.findViewById(R.id.gv_find_channel);
        // The channel grid is expected to have nine entries.
        assertEquals(9, grid.getAdapter().getCount());
        // Clicks position 4 with id 4, the fifth entry, which is expected to start
        // SinaWeiboActivity with type WEIBO.
        grid.performItemClick(null, 4, 4);
        assertEquals(AttentionFragment.WEIBO, started(SinaWeiboActivity.class).getIntExtra("type", 0));

        AppCompatActivity attention = Screens.host(new AttentionFragment());
        ViewGroup top = attention.findViewById(R.id.ll_top_list);
        // The recommended rows arrive from Backend; the test waits for all three before reading
        // the third.
        Backend.await(() -> top.getChildCount() == 3);
        assertEquals(View.VISIBLE, attention.findViewById(R.id.item_View).getVisibility());
        assertEquals("乡贤回乡共话发展", ((TextView) top.getChildAt(2)).getText().toString());
        top.getChildAt(2).performClick();
        // Clicking the third recommended row opens its detail with content id 11461.
        assertEquals(11461, started(NewsDetailTemplateActivity.class).getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));
        // the entries start their screens from the fragment's activity
        Screens.clickEvent(attention.findViewById(R.id.tv_attention_jiaotong));
        // Started from the fragment's activity, so the intent is read from that activity's shadow,
        // not from the application's.
        assertEquals(AttentionFragment.TRAFFIC, shadowOf(attention).getNextStartedActivity().getIntExtra("type", 0));
        Screens.clickEvent(attention.findViewById(R.id.tv_attention_bus));
        // The bus entry starts its screen only after an asynchronous step, so the test waits for
        // the intent before popping it.
        Backend.await(() -> shadowOf(attention).peekNextStartedActivity() != null);
        assertEquals(host + "html/changtu.html", shadowOf(attention).getNextStartedActivity().getStringExtra("loadUrl"));
        Screens.clickEvent(attention.findViewById(R.id.tv_attention_shops));
        // The shops entry shows a toast and starts nothing.
        assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());

        Screens.host(new ServiceMuneFragment()).findViewById(R.id.ll_search).performClick();
        started(SearchActivity.class);
    }

    /** Reading: a column with subcolumns opens its own list, one without opens its news */
    @Test
    public void readingColumnsOpenTheirLists() throws Exception {
        YueDuMainActivity main = Robolectric.buildActivity(YueDuMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Two top columns load: row 0 has subcolumns and row 1 has none, so the two clicks below
        // take different paths.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        // A column without subcolumns opens its news list directly, identified by columnId 5612.
        assertEquals(5612, started(HomeColumnRainbowMoreActivity.class).getIntExtra("columnId", 0));
        row(list, 0).performClick();
        // A column with subcolumns opens YueDuSeListActivity; building it from the started intent
        // makes it load that column's subcolumns.
        YueDuSeListActivity second = Robolectric.buildActivity(YueDuSeListActivity.class, started(YueDuSeListActivity.class)).setup().get();
        RecyclerView secondList = second.findViewById(R.id.recyclerview);
        Backend.await(() -> secondList.getAdapter().getItemCount() == 1);
        assertEquals("古典文学", ((TextView) row(secondList, 0).findViewById(R.id.text_name)).getText().toString());
    }

    /** The video's text as HTML; a placeholder without one */
    @Test
    public void videoInfoShowsTheText() {
        VideoInfoFragment info = new VideoInfoFragment();
        // The content is set before the fragment is hosted, so the view shows it as soon as it is
        // created.
        info.setContent_info("<p>今日<b>要闻</b></p>");
        TextView text = Screens.host(info).findViewById(R.id.video_detail_info);
        // The HTML tags are dropped in the rendered text; trim() removes whitespace around the
        // rendered paragraph before the comparison.
        assertEquals("今日要闻", text.getText().toString().trim());
        // A fresh fragment with no content set shows the placeholder text instead.
        assertEquals("暂无视频简介", ((TextView) Screens.host(new VideoInfoFragment()).findViewById(R.id.video_detail_info)).getText().toString());
    }
}
