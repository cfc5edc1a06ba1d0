/*
 * Runs the media-account screens the way the app opens them, through the provider wrappers,
 * against a Backend server started once for the class, and asserts what the lists, labels and
 * counters show after each step. Most tests first log in by calling the member login API and
 * storing the parsed user in SharedUser. Each test then launches a screen on the host activity and
 * takes the started activity from open. Replies arrive asynchronously, so checks on loaded data
 * poll with await instead of asserting at once. Every subscription a test makes is toggled back
 * before it ends, and the stored login is cleared after each test.
 */
package com.tj.tjmediasub;

import static com.tj.Screens.data;
import static com.tj.Screens.host;
import static com.tj.Screens.open;
import static com.tj.Screens.row;
import static com.tj.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.server.Backend.answer;
import static standin.server.Backend.await;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.Screens;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.route.tjjrr.wrap.TJJRRProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjjrr.MediaDetailActivity;
import com.tj.tjjrr.MediaHomeSubActivity;
import com.tj.tjjrr.MediaLeavingMessageActivity;
import com.tj.tjjrr.MediaMessageBoardActivity;
import com.tj.tjjrr.bean.MediaMyLamEntitytem;
import com.tj.tjjrr.bean.MediaNewestListBean;
import com.tj.tjjrr.bean.MediaSelfSubDetailBean;
import com.tj.tjjrr.bean.MediaTopFollowBean;
import com.tj.tjjrr.fragment.MediaContentListFragment;
import com.tj.tjmediasub.fragment.MediaFollowListFragment;
import com.tj.tjmediasub.fragment.MediaNewestListFragment;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.torvevo.jurong.api.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.Backend;

/**
 * Jobs 1-5 of the media accounts, through TJMediaSubProviderImplWrap / TJJRRProviderImplWrap as the app calls
 * them, against the stand-in, as user 2 (no subscriptions; the server's state is shared, so each test undoes
 * its subscriptions).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * Launch context for every provider call; JUnit builds a new test instance per test, so each
     * test gets its own host.
     */
    private final Activity host = host();

    @BeforeClass
    public static void backend() {
        // Must run before any test, since login and every screen load need the server answering.
        Backend.start();
    }

    @After
    public void logout() {
        // Clears the stored user after each test, so the message board test, which starts without
        // logging in, sees no user left from an earlier test.
        Screens.logout();
    }

    private static void login() throws Exception {
        // answer turns the callback-style memberLogin request into a returned reply, and
        // UserJsonParser turns that reply into a User.
        User user = UserJsonParser.memberLogin(answer(cb -> UserApi.memberLogin("13900000002", "654321", cb)));
        user.setIsLogined(true);
        // The screens read the current user from SharedUser, so the logged-in flag has to be set
        // before writing it.
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
    }

    /** Clicks the view showing this text under root */
    private static boolean click(View root, String text) {
        // Depth-first search that matches only a TextView whose whole text equals the given text;
        // the first match found stops the walk.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        // The loop condition also checks the view type, so a view that is not a ViewGroup has no
        // children to search.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        // False when no view under root shows the text.
        return false;
    }

    private static String text(Activity activity, int id) {
        // Throws a ClassCastException if the id is not a TextView, and a NullPointerException if
        // no view has that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list of a page fragment of this type */
    private static RecyclerView list(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                // The fragment's view must already exist; the first fragment of the type wins.
                return ((SmartRefreshView) fragment.getView().findViewById(R.id.srv_refresh)).getRecyclerView();
            }
        }
        // Fails the test with the fragment type in the message.
        throw new AssertionError("no " + type);
    }

    @Test
    public void mediaHomeNewestAndFollowTabsReloadOnLogout() throws Exception {
        login();
        TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(host, "媒体号");
        FragmentActivity home = open(MediaHomeSubActivity.class).get();
        // The tab pages are child fragments of the fragment placed in frameLayout, not fragments
        // of the activity itself.
        List<Fragment> pages = home.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getChildFragmentManager().getFragments();
        RecyclerView newest = list(pages, MediaNewestListFragment.class);
        RecyclerView follow = list(pages, MediaFollowListFragment.class);
        // The follow list needs more than one row because its first row is the header bean that
        // top reads.
        await(() -> newest.getAdapter().getItemCount() > 0 && follow.getAdapter().getItemCount() > 1);
        assertEquals("端午假期出行提示", ((MediaNewestListBean) data(newest).get(0)).getTitle());
        // With no subscriptions, the header shows recommendations with a follow-more entry and two
        // suggested accounts.
        assertEquals("为您推荐", top(follow).getTitle());
        assertTrue(top(follow).isShowFollowMore());
        assertEquals(2, top(follow).getMySubList().size());

        // a subscription reloads the feed with my subscriptions
        MediaSubHandler.isSubscribe(503, null);
        // isSubscribe with a null callback toggles account 503; the follow tab reloads and its
        // header switches to the user's subscriptions, with 503 first.
        await(() -> "我的关注".equals(top(follow).getTitle()));
        assertEquals(503, top(follow).getMySubList().get(0).getId());
        // A second toggle removes the subscription again, so the shared server state is as it was
        // before this test.
        MediaSubHandler.isSubscribe(503, null);
        await(() -> "为您推荐".equals(top(follow).getTitle()));

        // Calls this test's @After method directly so the stored user is gone before the logout
        // event is posted.
        logout();
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        // The posted out-login event makes the follow tab reload and show its login prompt.
        await(() -> top(follow).isShowFollowLogin());
    }

    private static MediaTopFollowBean top(RecyclerView follow) {
        // Throws a ClassCastException if the first row of the follow list is not the header bean.
        return (MediaTopFollowBean) data(follow).get(0);
    }

    @Test
    public void mediaDetailSubscribeUpdatesLabelAndCountAndShares() throws Exception {
        login();
        // an account the server doesn't know has no detail: subscribing does nothing
        TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(host, 999);
        // Nothing is asserted here: the click on an account with no detail must simply not fail
        // the test.
        open(MediaDetailActivity.class).get().findViewById(R.id.sub_state).performClick();

        TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(host, 503);
        MediaDetailActivity detail = open(MediaDetailActivity.class).get();
        TabLayout tabs = detail.findViewById(R.id.base_tablayout);
        // Four tabs means the detail has loaded; the title and info text are read only after that.
        await(() -> tabs.getTabCount() == 4);
        assertEquals("茅山风景区", text(detail, R.id.media_anthor_title));
        assertEquals("景区动态、活动与游览攻略", text(detail, R.id.tv_info));
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
        // The content list fragment sits among the activity's own fragments.
        RecyclerView contents = list(detail.getSupportFragmentManager().getFragments(), MediaContentListFragment.class);
        await(() -> contents.getAdapter().getItemCount() == 1);
        // Captured before subscribing so that later waits and the +1 check can compare against it.
        String count = text(detail, R.id.media_sub_count);

        detail.findViewById(R.id.sub_state).performClick();
        await(() -> !count.equals(text(detail, R.id.media_sub_count)));
        assertEquals("已订阅", text(detail, R.id.sub_state));
        // substring(4) drops the four-character label prefix, including its space, so "订阅数 12"
        // gives 12 and the expected text is "订阅数 13".
        assertEquals("订阅数 " + (Integer.parseInt(count.substring(4)) + 1), text(detail, R.id.media_sub_count));
        // another account's change leaves this page's label alone
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(502, 0));
        // Checked right after the post, without waiting.
        assertEquals("已订阅", text(detail, R.id.sub_state));
        detail.findViewById(R.id.sub_state).performClick();
        // Unsubscribing brings the counter back to the captured text, which also restores the
        // server state.
        await(() -> count.equals(text(detail, R.id.media_sub_count)));
        assertEquals("订阅", text(detail, R.id.sub_state));

        detail.findViewById(R.id.media_share).performClick();
        // Sharing must show a dialog; only the latest dialog is checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void messageBoardsByTownsmanAndForOneAccount() throws Exception {
        // The board is opened by townsman id without a login.
        TJJRRProviderImplWrap.getInstance().launchMediaMessageBoardActivity(host, "jrr-townsman-1");
        MediaMessageBoardActivity board = open(MediaMessageBoardActivity.class).get();
        RecyclerView labels = board.findViewById(R.id.recyclerview_class);
        RecyclerView messages = ((SmartRefreshView) board.findViewById(R.id.srv_refresh)).getRecyclerView();
        await(() -> messages.getAdapter().getItemCount() > 0);
        assertEquals(3, labels.getAdapter().getItemCount());
        assertEquals("社区卫生服务站周末开门吗？", ((MediaMyLamEntitytem) data(messages).get(0)).getContent());

        // The leave-message entry is found by its text among the toolbar's views.
        click(board.findViewById(R.id.wrapToolbar), "我要留言");
        MediaLeavingMessageActivity leave = open(MediaLeavingMessageActivity.class).get();
        RecyclerView leaveLabels = leave.findViewById(R.id.recyclerview_class);
        await(() -> leaveLabels.getAdapter().getItemCount() == 3);
        // Chooses the second label before entering the content and submitting.
        row(leaveLabels, 1).performClick();
        ((EditText) leave.findViewById(R.id.et_content)).setText("路灯坏了");
        leave.findViewById(R.id.btn_submit).performClick();
        // The page finishes only after the submit is accepted; the toast is checked after that.
        await(leave::isFinishing);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // Choosing the same label on the board reloads its messages, which must then be exactly
        // the new one.
        row(labels, 1).performClick();
        await(() -> messages.getAdapter().getItemCount() == 1 && "路灯坏了".equals(((MediaMyLamEntitytem) data(messages).get(0)).getContent()));

        // Logs in before opening the board of one account.
        login();
        TJMediaSubProviderImplWrap.getInstance().launchMediaMessageBoardActivity(host, 501, "句容发布", "");
        MediaMessageBoardActivity mediaBoard = open(MediaMessageBoardActivity.class).get();
        RecyclerView mediaMessages = ((SmartRefreshView) mediaBoard.findViewById(R.id.srv_refresh)).getRecyclerView();
        await(() -> mediaMessages.getAdapter().getItemCount() > 0);
        assertEquals("希望多发布一些公交线路调整的消息。", ((MediaMyLamEntitytem) data(mediaMessages).get(0)).getContent());
        click(mediaBoard.findViewById(R.id.wrapToolbar), "我要留言");
        // The account id reaches the leave-message screen as the "id" extra of the intent that was
        // started.
        assertEquals(501, started(MediaLeavingMessageActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void mySubscriptionsMoreSubscriptionsAndMyMessages() throws Exception {
        login();
        TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(host);
        // My subscriptions is opened first so its list is already showing while subscriptions
        // change on the next screen.
        Activity mine = open(MediaMySubscribeActivity.class).get();
        RecyclerView mineList = ((SmartRefreshView) mine.findViewById(R.id.srv_refresh)).getRecyclerView();

        TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(host);
        Activity more = open(MediaMoreSubActivity.class).get();
        RecyclerView moreList = ((SmartRefreshView) more.findViewById(R.id.srv_refresh)).getRecyclerView();
        await(() -> moreList.getAdapter().getItemCount() == 3);
        // tv_sub toggles the subscription of the account in row 1.
        row(moreList, 1).findViewById(R.id.tv_sub).performClick();
        await(() -> ((MediaSelfSubDetailBean) data(moreList).get(1)).getIsubscribe() == 1);
        // My subscriptions refreshes on its own to show the newly subscribed account.
        await(() -> mineList.getAdapter().getItemCount() == 1);
        assertEquals("句容交警", ((MediaSelfSubDetailBean) data(mineList).get(0)).getName());
        // The second click unsubscribes, leaving both lists as they were and the server state
        // unchanged.
        row(moreList, 1).findViewById(R.id.tv_sub).performClick();
        await(() -> ((MediaSelfSubDetailBean) data(moreList).get(1)).getIsubscribe() == 0);
        await(() -> mineList.getAdapter().getItemCount() == 0);
        // A click on the row body, rather than tv_sub, opens the account detail.
        row(moreList, 2).performClick();
        assertEquals(503, started(MediaDetailActivity.class).getIntExtra("id", 0));

        TJMediaSubProviderImplWrap.getInstance().launchMediaMyLamActivity(host);
        Activity lam = open(MediaMyLamActivity.class).get();
        RecyclerView lamList = ((SmartRefreshView) lam.findViewById(R.id.srv_refresh)).getRecyclerView();
        await(() -> lamList.getAdapter().getItemCount() > 0);
        // The expected message is the last item of my messages, not the first.
        assertEquals("希望多发布一些公交线路调整的消息。", ((MediaMyLamEntitytem) data(lamList).get(data(lamList).size() - 1)).getContent());
    }

    @Test
    public void newsListRecommendRowSubscribes() throws Exception {
        login();
        Map<String, String> body = new HashMap<>();
        body.put("column", "1");
        // Posting column 1 to getColumnHomePageData and parsing the reply gives the recommended
        // media accounts the holder shows.
        List<MediaBean> medias = JsonParser.getColumnRainbowListRecommendMediaData(
                answer(cb -> BaseApi.loadData(TJBase.getInstance().getHost() + "getColumnHomePageData", body, null, cb)));
        ViewGroup parent = host.findViewById(android.R.id.content);
        NewsListMediaRecommendHolder holder = TJMediaSubProviderImplWrap.getInstance()
                .getNewsListMediaRecommendHolder(LayoutInflater.from(host), parent);
        // Adding itemView under the content view lets its rows be laid out, so that row can find
        // them.
        parent.addView(holder.itemView);
        // as NewsRainbowPagingListFragment binds it
        holder.setMediaData(medias, (view, position) -> MediaSubHandler.isSubscribe(medias.get(position).getId(), new CallbackInterfaceMediaSub() {
            @Override
            public void onComplete(boolean isSuc, int subState) {
                if (isSuc) {
                    medias.get(position).setIsSubscribe(subState);
                    holder.notifyDataSetChanged();
                }
            }
        }));
        RecyclerView row = holder.itemView.findViewById(R.id.rv_media);
        TextView sub = row(row, 1).findViewById(R.id.tv_sub);
        assertEquals("订阅", sub.getText().toString());
        sub.performClick();
        await(() -> medias.get(1).getIsSubscribe() == 1);
        // The label is looked up again after the rebind instead of reusing the earlier view.
        assertEquals("已订阅", ((TextView) row(row, 1).findViewById(R.id.tv_sub)).getText().toString());
        // Toggles account 1 back to unsubscribed, restoring the server state.
        row(row, 1).findViewById(R.id.tv_sub).performClick();
        await(() -> medias.get(1).getIsSubscribe() == 0);
        // A click on the row body of the first account opens its detail with id 501.
        row(row, 0).performClick();
        assertEquals(501, started(MediaDetailActivity.class).getIntExtra("id", 0));
    }
}
