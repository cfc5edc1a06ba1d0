package com.torvevo.jurong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.tj.Screens;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjweb.WebActivity;
import com.torvevo.jurong.ui.web.WebLinkActivity;
import com.torvevo.jurong.ui.weibo.SinaWeiboActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Backend;

/**
 * The video-tab issue's jobs against the stand-in server: outer links, Weibo and traffic lists.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAreaTest {

    private static String host;

    @BeforeClass
    public static void backend() {
        host = Backend.start();
    }

    /** Job 4: a web-link row opens WebLinkActivity through the web wrapper; it loads the link and shares it */
    @Test
    public void outerLinkLoadsAndShares() throws Exception {
        TJWebProviderImplWrap.getInstance().launchWebLinkActivity(Screens.host(), 7101, 1, 7101);
        WebLinkActivity activity = Screens.open(WebLinkActivity.class).get();
        WebView web = activity.findViewById(R.id.webview);
        Backend.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(host + "html/newspaper.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("句容文旅网", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
        activity.findViewById(R.id.share).performClick();
        ViewGroup items = Screens.inDialog(com.tj.basesharelibrary.R.id.gl_share_items);
        items.getChildAt(2).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 5: the Weibo (3) and traffic (4) lists from CisApi; an item opens in WebActivity */
    @Test
    public void weiboAndTrafficListsOpenInWebActivity() throws Exception {
        for (int type : new int[]{3, 4}) {
            SinaWeiboActivity activity = Robolectric.buildActivity(SinaWeiboActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            GridView grid = activity.findViewById(R.id.gridView);
            Backend.await(() -> grid.getAdapter().getCount() > 0);
            assertEquals(type == 3 ? "微博" : "交通", ((TextView) activity.findViewById(R.id.title)).getText().toString());
            grid.performItemClick(null, 1, 1);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(host + (type == 3 ? "html/weibo/jrjj.html" : "html/traffic/bus.html"), web.getStringExtra("loadUrl"));
        }
    }
}
