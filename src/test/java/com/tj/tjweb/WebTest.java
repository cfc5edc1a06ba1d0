/*
 * Checks WebActivity, WebBoxActivity and WebLinkFragment by building them from intents and reading
 * what Robolectric's WebView shadow recorded. Because the shadow loads nothing, the test calls the
 * WebViewClient's callbacks itself to act out navigation, page starts and page finishes. The
 * bridge check depends on order: a started page from another host blocks the bridge, and a start
 * and finish of the privacy page unlock it and push the user-info script.
 */
package com.tj.tjweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjjrr.MediaMessageBoardActivity;
import com.tj.tjweb.event.TjWebEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.Backend;

/**
 * Job 7: the web page with its JS bridge, the rich-text box and the newspaper page, opened with the intents
 * TJWebProviderImpl builds (Robolectric's WebView loads nothing: the client's callbacks are called here).
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * The URL travels in the loadUrl extra; setup runs the activity through create, start, resume
     * and visible.
     */
    private static ActivityController<WebActivity> web(String url) {
        return Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("loadUrl", url)).setup();
    }

    @Test
    public void webPageKeepsLinksDialsAndTalksToThePage() {
        // An empty URL makes the activity toast and finish at once.
        WebActivity empty = web("").get();
        assertEquals("没有可供打开的链接", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        WebActivity activity = web(Config.URL_PRIVACY).get();
        WebView view = activity.findViewById(R.id.webview);
        assertEquals(Config.URL_PRIVACY, shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // tel links start the dialer instead of loading in the WebView.
        client.shouldOverrideUrlLoading(view, "tel:12345");
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        // An https link loads in the same view; a weixin link does not, so the last loaded URL
        // stays the https one.
        client.shouldOverrideUrlLoading(view, "https://example.org/a.html");
        assertEquals("https://example.org/a.html", shadowOf(view).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(view, "weixin://dl/business");
        assertEquals("https://example.org/a.html", shadowOf(view).getLastLoadedUrl());

        // a page from another site can't use the bridge
        WebActivity.JSBridgeInterface bridge = (WebActivity.JSBridgeInterface) shadowOf(view).getJavascriptInterface("java");
        // The bridge looks at the page last started, and from another host the call starts
        // nothing.
        client.onPageStarted(view, "https://example.org/a.html", null);
        bridge.pullUpMessageBoardModule();
        assertNull(shadowOf(activity).getNextStartedActivity());

        client.onPageStarted(view, Config.URL_PRIVACY, null);
        client.onPageFinished(view, Config.URL_PRIVACY);
        // The finish work is posted to the main looper, so the looper is drained before the last
        // loaded URL, now the user-info script call, is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:setZwUserInfo({"));
        bridge.pullUpMessageBoardModule();
        // On the privacy page the same bridge call starts the message board.
        assertEquals(MediaMessageBoardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A code posted on the web event reaches the page as a setScanedMessage call with the code
        // in quotes.
        LiveEventBus.get(TjWebEvent.REFRESH_WEB0103, String.class).post("320281");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:setScanedMessage(\"320281\")", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void richTextBoxAndNewspaperPage() throws Exception {
        WebBoxActivity box = Robolectric.buildActivity(WebBoxActivity.class, new Intent()
                .putExtra(WebBoxActivity.EXTRA_TITLE, "广告").putExtra(WebBoxActivity.EXTRA_RICH_TEXT, "<p>文本</p>")).setup().get();
        // Rich text is loaded through loadDataWithBaseURL rather than loadUrl.
        assertEquals("<p>文本</p>", shadowOf((WebView) box.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WebLinkFragment.newInstance(Config.WEb_URL_NEWSPAGER)).commitNow();
        // The fragment loads the URL given to newInstance unchanged.
        assertEquals(Config.WEb_URL_NEWSPAGER, shadowOf((WebView) host.findViewById(R.id.webview)).getLastLoadedUrl());
        // the page Config points at is served
        assertTrue(Backend.answer(cb -> BaseApi.get(BaseApi.getString(Config.WEb_URL_NEWSPAGER), cb)).contains("数字报"));
    }
}
