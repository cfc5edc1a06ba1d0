/*
 * Drives the message, favourites and history screens that the user provider opens, in one test
 * whose later steps reuse the accounts and the details opened earlier. Helpers reach the list
 * inside a SmartRefreshView, switch on edit mode to delete the first row, and open a content
 * detail through the app provider to get its collect star. Favourites are collected from the
 * details and also leave a collection row in HistoryDao. History rows are written straight into
 * HistoryDao and read back by the history screen. Backend is started once for the class before the
 * test runs.
 */
package com.tj.tjuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.server.Backend.await;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.Screens;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjuser.fragment.UserMessageCommentFragment;
import com.torvevo.jurong.ui.news.NewsDetailTemplateActivity;
import com.torvevo.jurong.ui.video.activity.TemplateVideoDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.server.Backend;

/**
 * My messages, my favourites (collected from the details, kept by the server) and my history (kept on the device), as the mine page opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {

    /**
     * Runs once for the class, so every request the screens make has a server to answer it.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Each list screen here wraps its rows in the SmartRefreshView with id srv_refresh; getChildAt
     * reaches only rows that are attached.
     */
    private static RecyclerView rows(Activity screen) {
        return ((SmartRefreshView) screen.findViewById(R.id.srv_refresh)).getRecyclerView();
    }

    /** "编辑", then the delete button of the first row */
    private static void deleteFirst(Activity screen) throws InterruptedException {
        ArrayList<View> edit = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(edit, "编辑", View.FIND_VIEWS_WITH_TEXT);
        edit.get(0).performClick();
        // The delete button appears only once edit mode is on, so the test waits for it to be
        // visible before clicking it below.
        await(() -> rows(screen).getChildAt(0).findViewById(R.id.delete_ornot_history).getVisibility() == View.VISIBLE);
        rows(screen).getChildAt(0).findViewById(R.id.delete_ornot_history).performClick();
    }

    /** a row's detail, opened as the list opens it, once loaded (its comment count shows); returns its collect star */
    private static View collectStar(Activity host, int id, int type, Class<? extends Activity> cls, int count, int star) throws InterruptedException {
        // Opens the content through the same provider call a list row uses; UserTests.next then
        // builds the started detail and asserts that it is of class cls.
        TJAppProviderImplWrap.getInstance().handleOpenContent(host, new BaseContent(id, id, type, 0));
        Activity detail = UserTests.next(host, cls);
        // The count view's second child gets its text only after the detail's data arrives, so the
        // star is not clicked before the detail has loaded.
        await(() -> ((TextView) ((ViewGroup) detail.findViewById(count)).getChildAt(1)).length() > 0);
        // The star is the first child of the star container; callers click it and then wait on
        // isSelected.
        return ((ViewGroup) detail.findViewById(star)).getChildAt(0);
    }

    private static String firstTitle(Activity screen) {
        return ((TextView) rows(screen).getChildAt(0).findViewById(R.id.item_newshistory_title)).getText().toString();
    }

    @Test
    public void messagesFavouritesAndHistoryListAndDelete() throws Exception {
        // Messages are read as this seeded account, whose list is expected to hold exactly three
        // notices.
        UserTests.login("13800000001", "123456");
        Activity host = Robolectric.setupActivity(Activity.class);

        TJUserProviderImplWrap.getInstance().launchUserMessageActivity(host);
        UserMessageActivity messages = UserTests.next(host, UserMessageActivity.class);
        // the member's own notices from the server, newest first
        await(() -> rows(messages).getChildCount() == 3);
        View notice = rows(messages).getChildAt(0);
        assertEquals("端午假期期间客户端正常提供服务，祝您节日快乐", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(((TextView) notice.findViewById(R.id.tv_time)).getText().toString().startsWith("2024-06-01"));
        ((ViewGroup) messages.findViewById(R.id.message_tab)).getChildAt(1).performClick();
        // The fragment swap may complete later than the click, so the test waits for the container
        // to hold UserMessageCommentFragment.
        await(() -> messages.getSupportFragmentManager().findFragmentById(R.id.fl_message) instanceof UserMessageCommentFragment);

        // a member of its own collects a news item and a video from their details
        UserTests.newUser("13700000191");
        // The favourites list below relies on the fresh account from newUser, so it holds exactly
        // the two items collected here: news 101 and video 6101.
        View news = collectStar(host, 101, TypeContent.NEWS.value(), NewsDetailTemplateActivity.class,
                com.torvevo.jurong.R.id.comment_num, com.torvevo.jurong.R.id.collect_layout);
        news.performClick();
        // Waits for the star to turn selected before the next detail is opened.
        await(news::isSelected);
        View video = collectStar(host, 6101, TypeContent.VIDEO.value(), TemplateVideoDetailActivity.class,
                com.torvevo.jurong.R.id.cnl_comment_num, com.torvevo.jurong.R.id.cl_collection);
        video.performClick();
        await(video::isSelected);
        // The video collect is also recorded locally under content id 6101.
        assertNotNull(new HistoryDao().getOneUserCollection(6101));
        TJUserProviderImplWrap.getInstance().launchCollectActivity(host);
        UserCollectListActivity favourites = UserTests.next(host, UserCollectListActivity.class);
        // The first title belongs to video 6101 (the same name its history row carries in
        // VideoAreaTest), so the item collected last is listed first.
        await(() -> rows(favourites).getChildCount() == 2);
        assertEquals("句容新闻 5月28日", firstTitle(favourites));
        // Deleting the first row removes the video, and the adapter drops to one item.
        deleteFirst(favourites);
        await(() -> rows(favourites).getAdapter().getItemCount() == 1);
        // Reopening the list shows the delete reached the data the list loads, not only the
        // adapter.
        TJUserProviderImplWrap.getInstance().launchCollectActivity(host);
        UserCollectListActivity again = UserTests.next(host, UserCollectListActivity.class);
        await(() -> rows(again).getChildCount() == 1);
        assertEquals("城区主干道改造工程全面开工", firstTitle(again));
        // tapping the star again takes it back; a guest is sent to log in
        news.performClick();
        // The news detail is still open, so tapping its star again turns it off, and the local
        // collection row for 101 is gone.
        await(() -> !news.isSelected());
        assertNull(new HistoryDao().getOneUserCollection(101));
        // After logout the video star does not collect; Screens.started asserts that the login
        // screen was launched instead.
        Screens.logout();
        video.performClick();
        Screens.started(UserLoginSimActivity.class);

        HistoryDao dao = new HistoryDao();
        // The history row is saved directly through the DAO, with the flag passed as true.
        dao.saveData(true, new UserHistory(101, 101, 1, "先看的新闻", "2024-05-28 08:00", "", 0));
        // The 5 ms gap gives the second row a later save. The list below shows that row first even
        // though its date string is the earlier one, so the order follows the save and not that
        // field.
        Thread.sleep(5);
        dao.saveData(true, new UserHistory(102, 102, 4, "后看的视频", "2024-05-27 08:00", "", 0));
        // Counts every stored row, including any the details opened above wrote, so the checks
        // below are relative to this number.
        int rows = dao.getHistoryList().size();
        TJUserProviderImplWrap.getInstance().launchHistroyActivity(host);
        UserHistoryListActivity history = UserTests.next(host, UserHistoryListActivity.class);
        // The list needs the full item count and at least one laid-out row before firstTitle can
        // read child 0.
        await(() -> rows(history).getAdapter().getItemCount() == rows && rows(history).getChildCount() > 0);
        assertEquals("后看的视频", firstTitle(history));
        deleteFirst(history);
        // The delete takes effect on the DAO at once: one row fewer, and the news item saved
        // earlier is now first.
        assertEquals(rows - 1, dao.getHistoryList().size());
        assertEquals("先看的新闻", dao.getHistoryList().get(0).getContentname());
        assertEquals(rows - 1, rows(history).getAdapter().getItemCount());
        // Removes the news row this test added.
        dao.deleteHistory(101);
    }
}
