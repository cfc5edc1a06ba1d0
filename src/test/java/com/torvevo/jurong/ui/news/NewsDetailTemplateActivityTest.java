package com.torvevo.jurong.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.Screens;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.comment.CommentListActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.server.Backend;

/**
 * A news row opens the template detail page: the content goes into its HTML template through the JS bridge,
 * and like, share, vote, media subscribe, comment count, related items and read-aloud work against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTemplateActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void logout() {
        Screens.logout();
    }

    @Test
    public void aNewsRowOpensTheTemplateAndItsBridgeWorks() throws Exception {
        User user = UserJsonParser.memberLogin(Backend.answer(cb -> UserApi.memberLogin("13800000001", "123456", cb)));
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        TJAppProviderImplWrap.getInstance().handleOpenContent(list, new BaseContent(101, 101, TypeContent.NEWS.value(), 0));
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<NewsDetailTemplateActivity> controller = Robolectric.buildActivity(NewsDetailTemplateActivity.class, intent).setup();
        NewsDetailTemplateActivity detail = controller.get();
        Field field = NewsDetailTemplateActivity.class.getDeclaredField("web");
        field.setAccessible(true);
        Backend.await(() -> getWeb(field, detail) != null);
        WebView web = getWeb(field, detail);
        assertEquals("file:///android_asset/detail_news/001.html", shadowOf(web).getLastLoadedUrl());

        // the page has loaded: the web view is shown and the page pulls the body through window.java
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(web, ((LinearLayout) detail.findViewById(R.id.ll_content)).getChildAt(0));
        NewsDetailTemplateActivity.JSBridgeInterface bridge =
                (NewsDetailTemplateActivity.JSBridgeInterface) shadowOf(web).getJavascriptInterface("java");
        assertTrue(bridge.getBody().contains("\"isToped\":0"));

        // like, then the page shows the liked state
        bridge.onClickTop();
        Backend.await(() -> shadowOf(web).getLastLoadedUrl().equals("javascript:changedToTop()"));
        assertEquals("javascript:changedToTop()", shadowOf(web).getLastLoadedUrl());
        // collect follows what the member's favourites say
        boolean collected = new JSONObject(bridge.getBody()).getBoolean("isCollect");
        ((ViewGroup) detail.findViewById(R.id.collect_layout)).getChildAt(0).performClick();
        Backend.await(() -> ShadowToast.showedToast(collected ? "取消收藏" : "收藏成功"));
        assertEquals(collected ? "取消收藏" : "收藏成功", ShadowToast.getTextOfLatestToast());

        // WeChat share is answered (the share stand-in does not tell WeChat from Moments)
        bridge.onClickShareToWeiXin();
        Backend.await(() -> ShadowToast.showedToast("分享成功"));
        assertTrue(ShadowToast.showedToast("分享成功"));
        // the page calls the bridge on its own thread: the share menu still opens, on the main thread
        Thread pageThread = new Thread(bridge::onClickShareToMore);
        pageThread.start();
        pageThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.tj.basesharelibrary.R.id.gl_share_items)).getChildCount());
        ShadowDialog.getLatestDialog().dismiss();

        // the more menu: copy link, then font size (the largest) goes to the page
        ViewGroup toolbarRight = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.wrapToolbar)).getChildAt(2);
        toolbarRight.getChildAt(0).performClick();
        shareItem(6).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/share/news/101"));
        toolbarRight.getChildAt(0).performClick();
        shareItem(5).performClick();
        ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sizes.performItemClick(null, 3, 3);
        assertEquals("javascript:changeBodyFontSize(130)", shadowOf(web).getLastLoadedUrl());

        // vote and media subscribe answer the page
        bridge.submitVote("801", "宁杭路", "901");
        Backend.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setVoteResult"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("投"));
        boolean subscribed = new JSONObject(bridge.getBody()).getJSONObject("selfMediaFre").getBoolean("subscribeStatus");
        bridge.subscribeWeMedia(501);
        Backend.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:changeWeMediaSubscribeStatus"));
        assertEquals("javascript:changeWeMediaSubscribeStatus(" + (subscribed ? 0 : 1) + ")", shadowOf(web).getLastLoadedUrl());

        // comment count opens the comments, a related item opens its own detail
        detail.findViewById(R.id.comment_num).performClick();
        assertEquals(CommentListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        bridge.onClickRelatedContent("102");
        assertEquals(102, shadowOf(detail).getNextStartedActivity().getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));

        // read aloud: the toolbar's audio button hands the text to the synthesizer, which answers on the main thread
        shadowOf(Looper.getMainLooper()).idle();
        toolbarRight.getChildAt(1).performClick();
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());

        // logging out reloads the page into a new web view, which is shown once loaded
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        Backend.await(() -> getWeb(field, detail) != web);
        WebView reloaded = getWeb(field, detail);
        shadowOf(reloaded).getWebViewClient().onPageFinished(reloaded, shadowOf(reloaded).getLastLoadedUrl());
        assertEquals(reloaded, ((LinearLayout) detail.findViewById(R.id.ll_content)).getChildAt(0));

        // reused for another article, a share sends that article
        controller.newIntent(new Intent(intent).putExtra(NewsDetailTemplateActivity.EXTRA_CID, 102));
        Backend.await(() -> getWeb(field, detail) != reloaded);
        ((NewsDetailTemplateActivity.JSBridgeInterface) shadowOf(getWeb(field, detail)).getJavascriptInterface("java")).onClickShareToWeiXin();
        Field shareUtil = NewsDetailTemplateActivity.class.getDeclaredField("shareUtil");
        shareUtil.setAccessible(true);
        Field url = UMShareUtil.class.getDeclaredField("url");
        url.setAccessible(true);
        assertTrue(((String) url.get(shareUtil.get(detail))).endsWith("/share/news/102"));
    }

    /** item i of the share menu now shown */
    private static View shareItem(int i) {
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.tj.basesharelibrary.R.id.gl_share_items)).getChildAt(i);
    }

    private static WebView getWeb(Field field, NewsDetailTemplateActivity detail) {
        try {
            return (WebView) field.get(detail);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
