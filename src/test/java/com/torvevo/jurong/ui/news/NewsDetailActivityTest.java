/*
 * Opens the legacy news detail for content 102 against Backend and drives both its page side and
 * its toolbar. Robolectric runs no JavaScript, so the test fires onPageFinished itself and calls
 * the bridge registered as "java" directly, just as the page would. A like comes back to the page
 * as a loaded javascript: URL, which the WebView shadow records. Collect is clicked twice to check
 * that it toggles.
 */
package com.torvevo.jurong.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.tj.Screens;
import com.torvevo.jurong.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Backend;

/**
 * The legacy news detail: the content goes into detail.html through the bridge, like answers the page and
 * collect toggles a local favourite.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void theLegacyDetailLoadsLikesAndCollects() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra(NewsDetailActivity.EXTRA_CID, 102);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The loading layout hides once the content has arrived, so the checks that follow can
        // read it.
        Backend.await(() -> detail.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        WebView web = detail.findViewById(R.id.webview);
        assertEquals(NewsDetailActivity.news_template_uri, shadowOf(web).getLastLoadedUrl());

        // Fired by hand, since no page actually loads; this is the point at which the page would
        // start pulling its body through the bridge.
        shadowOf(web).getWebViewClient().onPageFinished(web, NewsDetailActivity.news_template_uri);
        NewsDetailActivity.JSBridgeInterface bridge = (NewsDetailActivity.JSBridgeInterface) shadowOf(web).getJavascriptInterface("java");
        assertTrue(bridge.getBody().contains("市民中心新增便民服务窗口"));
        bridge.onClickTop();
        // The like is answered asynchronously; the reply reaches the page as a
        // javascript:setTop(...) URL.
        Backend.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setTop"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:setTop("));

        // The favourite is local, so the toast is already there after the click and no wait is
        // needed; the second click reverses the first.
        Screens.clickEvent(detail.findViewById(R.id.ll_collect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        Screens.clickEvent(detail.findViewById(R.id.ll_collect));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }
}
