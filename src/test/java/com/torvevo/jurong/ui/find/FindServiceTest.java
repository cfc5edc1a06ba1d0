/*
 * Exercises the services tab, the all-services list, the editor, the search and the service opener
 * against Backend. servicesTab() hosts the tab fragment and waits for its first load, and names()
 * flattens its rows into strings so that a whole layout can be compared in one assertion. next()
 * waits for and pops the next screen started anywhere in the application, and opened() and toast()
 * route a service id through OpenHandlerFind.openServiceDetail. Login state persists in the prefs
 * and in User, so each test starts and ends signed out, logs in with Screens.login where it needs
 * to, and stores picks through picks().
 */
package com.torvevo.jurong.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.Screens;
import com.tj.tj12345.activity.HomeList12345Activity;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjweb.WebActivity;
import com.torvevo.jurong.R;
import com.torvevo.jurong.db.SearchHistoryDao;
import com.torvevo.jurong.ui.bus.BusMainActivity;
import com.torvevo.jurong.ui.find.adapter.AppFindMyServiceEditAdapter;
import com.torvevo.jurong.ui.find.adapter.FindServiceEntity;
import com.torvevo.jurong.ui.find.api.FindServiceApi;
import com.torvevo.jurong.ui.find.bean.AppFindServiceEventMessage;
import com.torvevo.jurong.ui.home.HomeColumnRainbowActivity;
import com.torvevo.jurong.ui.home.HomeColumnRainbowMoreActivity;
import com.tj.tjbase.utils.even.EventBusUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.Backend;

/** The services tab and its screens, against the stand-in server's services area. */
@RunWith(RobolectricTestRunner.class)
public class FindServiceTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class; every list, save and open below is answered by it.
        Backend.start();
    }

    /** Signed out before and after each test: other classes' logins stay in the prefs and in User */
    @Before
    @After
    public void logout() {
        // Runs both before and after each test, so a login left over from another class or test
        // cannot change which rows the tab shows.
        Screens.logout();
    }

    private static void type(int id, String text) {
        ((TextView) Screens.inDialog(id)).setText(text);
    }

    /** The services tab (MainActivity's third tab), loaded */
    private static RecyclerView servicesTab() throws InterruptedException {
        // The tab fragment is hosted on its own in a bare activity, so the test needs no
        // MainActivity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AppFindServiceListFragment()).commitNow();
        // The list is the RecyclerView inside SmartRefreshView, not a view with an id of its own.
        RecyclerView list = ((SmartRefreshView) activity.findViewById(R.id.smart_refresh_view)).getRecyclerView();
        // Returns only after the first load, so callers can read rows straight away.
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The rows of the services tab: tiles by name, headers as "#name", the banner as "banner" */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object o : Screens.data(list)) {
            FindServiceEntity row = (FindServiceEntity) o;
            // The checks run in order: a tile (button bean) gives its name, then a header gives
            // "#" plus its name, and a row with neither is taken to be the banner. For example,
            // the government services header becomes "#政务服务".
            names.add(row.getAppFindButtonBean() != null ? row.getAppFindButtonBean().getName()
                    : row.getServiceTypeBean() != null ? "#" + row.getServiceTypeBean().getName() : "banner");
        }
        return names;
    }

    private static View row(RecyclerView list, int i) {
        // RecyclerView only lays out rows near the screen, so it scrolls first to make row i exist
        // before Screens.row looks for it.
        list.scrollToPosition(i);
        return Screens.row(list, i);
    }

    /** The next screen started (null when none is started within 10 s) */
    private static Intent next() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Backend.await(() -> app.peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so the next call waits for a later
        // screen rather than seeing the same one again.
        return app.getNextStartedActivity();
    }

    /** Opens service id as the screens do and returns the screen it starts */
    private static String opened(Activity host, int id) throws InterruptedException {
        // The null third argument is the one the screens pass when opening by id alone.
        OpenHandlerFind.openServiceDetail(host, id, null);
        return next().getComponent().getClassName();
    }

    /** Opens service id as the screens do and returns the toast it shows */
    private static String toast(Activity host, int id) throws InterruptedException {
        // Clearing the toasts first makes the wait below wait for the toast from this open, not
        // for one left from an earlier call.
        ShadowToast.reset();
        OpenHandlerFind.openServiceDetail(host, id, null);
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void picks(String picks) throws InterruptedException {
        // Backend.answer waits for the save to be answered, so the picks are stored before the tab
        // reloads and asks for them.
        Backend.answer(cb -> FindServiceApi.saveServiceOptional(picks, cb));
    }

    /** Job 1: banner, "猜你喜欢" (9 tiles and 全部), a block per category; the member's picks after login, the recommendations after logout */
    @Test
    public void servicesTabShowsGuessAndCategoriesAndReloadsOnLogin() throws Exception {
        RecyclerView list = servicesTab();
        // The first 13 rows are the banner, the "#猜你喜欢" header, nine recommended tiles, the "全部"
        // tile and the first category header.
        assertEquals(Arrays.asList("banner", "#猜你喜欢", "在线办事", "社保查询", "公积金查询", "融媒热线", "燃气缴费", "燃气预约",
                "公交查询", "天气", "视听", "全部", "#政务服务"), names(list).subList(0, 13));
        // Four headers in all: "猜你喜欢" plus three category blocks.
        assertEquals(4, names(list).stream().filter(name -> name.startsWith("#")).count());
        View banner = row(list, 0);
        TextView title = banner.findViewById(R.id.tv_top_title);
        assertEquals("在线办事", title.getText().toString());
        ((ViewPager2) ((ViewGroup) banner.findViewById(R.id.banner_view)).getChildAt(0)).setCurrentItem(1, false);
        assertEquals("燃气缴费", title.getText().toString());

        Screens.login(9101, "13900000001");
        // Two picks are saved, service 25 with sort 0 and service 14 with sort 1, so they are
        // expected to appear in that order.
        picks("[{\"serviceClassifyId\":3,\"serviceId\":25,\"sort\":0},{\"serviceClassifyId\":2,\"serviceId\":14,\"sort\":1}]");
        // Posting the login event makes the tab reload; the rows change only afterwards, which is
        // why the wait follows.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
        // Index 2 is the first tile, after the banner and the header.
        Backend.await(() -> names(list).get(2).equals("媒体号"));
        assertEquals(Arrays.asList("#猜你喜欢", "媒体号", "扫一扫", "全部", "#政务服务"), names(list).subList(1, 6));

        logout();
        // After logout, the logged-out event brings back the recommended tiles, checked at indexes
        // 2 and 3.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        Backend.await(() -> names(list).get(2).equals("在线办事"));
        assertEquals("社保查询", names(list).get(3));
    }

    /** An answer that fails after one that worked leaves the error state up until a retry loads again */
    @Test
    public void servicesTabKeepsItsErrorUntilRetried() throws Exception {
        RecyclerView list = servicesTab();
        View refresh = list;
        // Climbs from the list to its SmartRefreshView, because the error view is a sibling of the
        // list's container, not a view with an id.
        while (!(refresh instanceof SmartRefreshView)) {
            refresh = (View) refresh.getParent();
        }
        // The second child of the refresh view is the empty/error panel, and that panel's second
        // child is its text; these indexes follow the layout.
        ViewGroup empty = (ViewGroup) ((ViewGroup) refresh).getChildAt(1);
        TextView state = (TextView) empty.getChildAt(1);
        // A successful first load leaves the panel hidden.
        assertEquals(View.GONE, empty.getVisibility());
        // Points the base URL at port 1 on loopback, where the connection is expected to be
        // refused, so the next reload fails after the earlier load had succeeded.
        TJBase.getInstance().init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/", "", "jurong", 0);
        // This event makes the tab reload, the path the editor's save also uses.
        EventBusUtil.postEvent(new AppFindServiceEventMessage(AppFindServiceEventMessage.APP_FIND_SERVICE_EDIT_CODE));
        Backend.await(() -> state.getText().toString().equals("网络异常，点击重试"));
        // Runs the main looper's queued work, so any posted visibility change has taken place
        // before the panel is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("网络异常，点击重试", state.getText().toString());

        // Restores the configured host before the retry; without this the retry would fail too,
        // and later tests would inherit the broken URL.
        TJBase.getInstance().init(RuntimeEnvironment.getApplication(), Config.getBackendHost(), "", "jurong", 0);
        // Clicking the panel retries, and the panel hides again once the load succeeds.
        empty.performClick();
        Backend.await(() -> empty.getVisibility() == View.GONE);
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** Job 2: a category's "更多" opens all services with my services above and that category's tab chosen */
    @Test
    public void allServicesOpenAtTheirCategory() throws Exception {
        Screens.login(9102, "13900000002");
        // Saves service 20 as the member's only pick, which shows up as "天气" in "my services" on
        // the list screen.
        picks("[{\"serviceClassifyId\":2,\"serviceId\":20,\"sort\":0}]");
        RecyclerView tab = servicesTab();
        // The "更多" on the "#便民服务" header opens all services for that category.
        row(tab, names(tab).indexOf("#便民服务")).findViewById(R.id.tv_more).performClick();
        Intent intent = next();
        // The category travels as parentId, here 2.
        assertEquals(2, intent.getIntExtra("parentId", 0));
        AppFindServiceListActivity all = Robolectric.buildActivity(AppFindServiceListActivity.class, intent).setup().get();
        TabLayout tabs = all.findViewById(R.id.tablayout_label);
        // Three category tabs load; the tab for the chosen category, index 1, is then selected,
        // which happens after the tabs exist, hence the second wait.
        Backend.await(() -> tabs.getTabCount() == 3);
        RecyclerView mine = all.findViewById(R.id.my_recyclerview);
        assertEquals("天气", ((TextView) Screens.row(mine, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("便民服务", tabs.getTabAt(1).getText().toString());
        Backend.await(() -> tabs.getTabAt(1).view.isSelected());
        assertTrue(tabs.getTabAt(1).view.isSelected());

        all.findViewById(R.id.ll_search).performClick();
        // The list's search box opens the services search screen.
        assertEquals(AppFindServiceSearchActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Job 3: "全部" opens the editor; 7 picks at most, a pick dropped, one dragged to the front, saved, and the tab shows them */
    @Test
    public void editMyServicesSavesSevenInTheirOrder() throws Exception {
        Screens.login(9103, "13900000003");
        RecyclerView tab = servicesTab();
        // Logged in, "全部" opens the editor rather than the login screen.
        row(tab, names(tab).indexOf("全部")).performClick();
        AppFindServiceEditListActivity edit = Robolectric.buildActivity(AppFindServiceEditListActivity.class, next()).setup().get();
        RecyclerView groups = edit.findViewById(R.id.recyclerview);
        // Three groups load; the first group's grid supplies the tiles tapped below.
        Backend.await(() -> groups.getAdapter().getItemCount() == 3);
        GridView services = Screens.row(groups, 0).findViewById(R.id.gridview);
        // Eight taps on the first eight tiles: the first seven are taken, and the eighth is
        // refused with the limit toast.
        for (int i = 0; i < 8; i++) {
            services.getChildAt(i).findViewById(R.id.view_status).performClick();
        }
        assertEquals("最多可选7个", ShadowToast.getTextOfLatestToast());
        RecyclerView mine = edit.findViewById(R.id.my_recyclerview);
        assertEquals(7, mine.getAdapter().getItemCount());
        // Tapping tile 1 drops it (six left), and then tile 7 fits, back to seven.
        services.getChildAt(1).findViewById(R.id.view_status).performClick();
        services.getChildAt(7).findViewById(R.id.view_status).performClick();
        // The picks are now tiles 0, 2, 3, 4, 5, 6 and 7, in the order they were tapped.
        assertEquals(7, mine.getAdapter().getItemCount());
        ((AppFindMyServiceEditAdapter) mine.getAdapter()).onMove(6, 0);

        // Commit saves the picks and closes the editor; the toast is checked once the editor is
        // finishing.
        edit.findViewById(R.id.tv_commit).performClick();
        Backend.await(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // onMove(6, 0) moved the last pick, tile 7, to the front, so the tab starts with "民生栏目"
        // and then the other six in their tapped order, followed by "全部".
        Backend.await(() -> names(tab).get(2).equals("民生栏目"));
        assertEquals(Arrays.asList("民生栏目", "在线办事", "公积金查询", "不动产登记", "出入境办理", "融媒热线", "政务资讯", "全部", "#政务服务"),
                names(tab).subList(2, 11));
    }

    /** Signed out, "全部" asks for a login and the editor closes at once */
    @Test
    public void signedOutEditingAsksForLogin() throws Exception {
        RecyclerView tab = servicesTab();
        row(tab, names(tab).indexOf("全部")).performClick();
        // Signed out, "全部" starts the login screen instead of the editor.
        assertEquals(UserLoginSimActivity.class.getName(), next().getComponent().getClassName());
        // Building the editor directly while signed out has it finish at once.
        assertTrue(Robolectric.buildActivity(AppFindServiceEditListActivity.class).setup().get().isFinishing());
    }

    /** Job 4: an empty keyword is refused; results page by 20 and open their service; the keyword is kept in the history, searched again from it, and cleared */
    @Test
    public void searchPagesAndKeepsItsHistory() throws Exception {
        AppFindServiceSearchActivity search = Robolectric.buildActivity(AppFindServiceSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        // The search action with an empty box is refused with a toast, and no request is sent.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // The padding is dropped: the history keeps "服务" without the spaces.
        box.setText(" 服务 ");
        search.findViewById(R.id.search_commit).performClick();
        SmartRefreshView results = search.findViewById(R.id.recyclerview_content);
        // The first page holds 20 results; autoLoadMore fetches the next page, which brings two
        // more for a total of 22.
        Backend.await(() -> results.getRecyclerView().getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) results.getChildAt(0)).autoLoadMore();
        Backend.await(() -> results.getRecyclerView().getAdapter().getItemCount() == 22);
        assertEquals(22, results.getRecyclerView().getAdapter().getItemCount());

        // A new search screen reads the history that the first search stored.
        AppFindServiceSearchActivity again = Robolectric.buildActivity(AppFindServiceSearchActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.recyclerview_history);
        View word = Screens.row(history, 0);
        assertEquals("服务", ((TextView) word.findViewById(R.id.tv_name)).getText().toString());
        // Clicking a history word runs that search again and fills the results list.
        word.performClick();
        RecyclerView found = ((SmartRefreshView) again.findViewById(R.id.recyclerview_content)).getRecyclerView();
        Backend.await(() -> found.getAdapter().getItemCount() == 20);
        // A result opens its service the way a tile does, here as a web page.
        Screens.row(found, 0).performClick();
        assertEquals(WebActivity.class.getName(), next().getComponent().getClassName());
        again.findViewById(R.id.tv_clear_history).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        List<?> kept = new SearchHistoryDao().getServiceKeyWordHistories();
        // After clearing, the DAO may return either null or an empty list, so both are accepted.
        assertTrue(kept == null || kept.isEmpty());
    }

    /** Job 5: a tile opens its service, here a web link */
    @Test
    public void tileOpensItsService() throws Exception {
        RecyclerView tab = servicesTab();
        // Row 2 is the first tile after the banner and the header, the online services link.
        row(tab, 2).performClick();
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("loadUrl").endsWith("/html/service/online.html"));
    }

    /** Services open by their enctype (and customCode); member links need a login and carry the member's values */
    @Test
    public void servicesOpenByTheirType() throws Exception {
        Activity host = Screens.host();
        // Signed out, service 2 answers with a toast, while service 3 opens the login screen; both
        // need a login, but they ask for it differently.
        assertEquals("请先登录", toast(host, 2));
        assertEquals(UserLoginSimActivity.class.getName(), opened(host, 3));
        // Id 26 has a type the opener does not handle, and id 99 is unknown to Backend.
        assertEquals("暂不支持此类型", toast(host, 26));
        assertEquals("服务不存在", toast(host, 99));
        assertEquals(HomeColumnRainbowActivity.class.getName(), opened(host, 7));
        // Service 8 opens a column list whose id and name come from the service record, 3 and
        // "民生".
        OpenHandlerFind.openServiceDetail(host, 8, null);
        Intent column = next();
        assertEquals(HomeColumnRainbowMoreActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(3, column.getIntExtra("columnId", 0));
        assertEquals("民生", column.getStringExtra("columnName"));
        assertEquals(BusMainActivity.class.getName(), opened(host, 15));

        Screens.login(9105, "13900000005");
        OpenHandlerFind.openServiceDetail(host, 2, null);
        // Logged in, the member link carries the uid, the URL-encoded name and the phone number of
        // the logged-in member.
        assertTrue(next().getStringExtra("loadUrl").endsWith("/html/service/social.html?uid=9105&name=%E5%BC%A0%E4%B8%89&tel=13900000005"));
        OpenHandlerFind.openServiceDetail(host, 3, null);
        // Service 3 opens its link once the member is logged in.
        assertTrue(next().getStringExtra("loadUrl").endsWith("/html/service/fund.html?from=app"));
        assertEquals(HomeList12345Activity.class.getName(), opened(host, 6));
    }

    /** Job 6: a mini program service asks for the identity (phone and ID number checked), fetches the token once and marks the member as checked */
    @Test
    public void miniProgramChecksIdentityOnce() throws Exception {
        Screens.login(9106, "13900000006");
        // The identity dialog is shown on this FragmentActivity host, and the test finds its views
        // through Screens.inDialog.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenHandlerFind.openServiceDetail(host, 4, null);
        Backend.await(() -> Screens.inDialog(R.id.tv_ok) != null);
        type(R.id.edt_real_name, "张三");
        // A seven-digit phone is refused before the ID number is checked.
        type(R.id.edt_phone, "1390000");
        type(R.id.edt_real_number, "32118319900101123X");
        Screens.inDialog(R.id.tv_ok).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_phone, "13900000006");
        // With the phone fixed, a 16-character ID number is refused and the 18-character one is
        // accepted.
        type(R.id.edt_real_number, "3211831990010112");
        Screens.inDialog(R.id.tv_ok).performClick();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_real_number, "32118319900101123X");
        Screens.inDialog(R.id.tv_ok).performClick();
        // The dialog closing marks success; the stored member then has identityAuth set.
        Backend.await(() -> Screens.inDialog(R.id.tv_ok) == null);
        assertTrue(new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo().isIdentityAuth());

        // 认证过的会员不再弹窗，直接取令牌启动
        ShadowToast.reset();
        User checked = User.getInstance();
        OpenHandlerFind.openServiceDetail(host, 4, null);
        // Waits until User.getInstance() returns a different object, which the test takes as the
        // sign that the second open has finished; no dialog and no toast are expected along the
        // way.
        Backend.await(() -> User.getInstance() != checked);
        assertNull(Screens.inDialog(R.id.tv_ok));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
