/*
 * Hosts NewsSecondListFragment and MultipleColumnFragment through Screens.host and waits on
 * Backend.await for their data. The first test checks that column 3 loads two tags and that
 * tapping the second moves the pager to it. It then creates that page by hand and reads its news,
 * and it checks that the first entry of column 4's grid opens HomeColumnRainbowMoreActivity. The
 * second test clears the active network, checks the retry prompt, then restores the network and
 * taps retry to load the tags.
 */
package com.torvevo.jurong.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tj.Screens;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.composite.MultipleColumnFragment;
import com.torvevo.jurong.ui.home.HomeColumnRainbowMoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Backend;

/**
 * A column with second-level tags shows the tags and a news page per tag; a child-column grid opens a
 * child column's news list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSecondListFragmentTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void tagsAndChildColumnsOpenTheirNews() throws Exception {
        AppCompatActivity activity = Screens.host(NewsSecondListFragment.newInstance(3));
        RecyclerView tags = activity.findViewById(R.id.recyclerview);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Two pager pages mean the tags have loaded, and the retry view is then gone.
        Backend.await(() -> pager.getAdapter().getCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_reload).getVisibility());
        // measure(0, 0) passes UNSPECIFIED for both sides; the layout into 1000x100 then creates
        // the tag views, so getChildAt(1) is the second tag.
        tags.measure(0, 0);
        tags.layout(0, 0, 1000, 100);
        assertEquals("出行", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // the tag's page lists the child column's news
        NewsRainbowTagPagingListFragment page = (NewsRainbowTagPagingListFragment) pager.getAdapter().instantiateItem(pager, 1);
        pager.getAdapter().finishUpdate(pager);
        Backend.await(() -> page.getViewListData().size() == 1);
        assertEquals("城区新增两条公交线路", ((RainbowBean) page.getViewListData().get(0)).getTitle());

        AppCompatActivity grid = Screens.host(MultipleColumnFragment.newInstance(4));
        RecyclerView channels = grid.findViewById(R.id.loadmore_recycler_view);
        // The grid for column 4 lists three child columns.
        Backend.await(() -> channels.getAdapter().getItemCount() == 3);
        channels.measure(0, 0);
        channels.layout(0, 0, 1000, 1000);
        channels.getChildAt(0).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(HomeColumnRainbowMoreActivity.class.getName(), intent.getComponent().getClassName());
        // The default 0 would show a missing extra; 41 is the id of the first child column.
        assertEquals(41, intent.getIntExtra("columnId", 0));
    }

    @Test
    public void offlineTagsShowNoNetworkUntilRetried() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the retry step can put it back.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network the fragment shows the retry view instead of the tags.
        shadowOf(manager).setActiveNetworkInfo(null);
        AppCompatActivity activity = Screens.host(NewsSecondListFragment.newInstance(3));
        ViewGroup reload = activity.findViewById(R.id.btn_reload);
        // The retry view's second child holds its message.
        assertEquals("网络异常，点击重试", ((TextView) reload.getChildAt(1)).getText().toString());

        // The network is restored before the click, so the retry's request goes out and the tags
        // load.
        shadowOf(manager).setActiveNetworkInfo(online);
        reload.performClick();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Backend.await(() -> pager.getAdapter().getCount() == 2);
        assertEquals(View.GONE, reload.getVisibility());
    }
}
