/*
 * Runs the citizen-appeal screens end to end against Backend, which is started once for the class.
 * The tests open the list through the routing wrapper, file through the form, list by tab, keyword
 * and page, and open a case's detail. The helpers lean on Screens to log in, pick up started
 * activities and reach a RecyclerView's data, and on Backend.await to wait until rows arrive.
 * Lists are cleared before each reload so an awaited row count sees only the new answer.
 */
package com.tj.tj12345;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tj.Screens;
import com.tj.tj12345.activity.AppealActivity;
import com.tj.tj12345.activity.AppealDetailActivity;
import com.tj.tj12345.activity.HomeList12345Activity;
import com.tj.tj12345.http.JRBMFWApi;
import com.tj.tj12345.http.request.BaseReqBean;
import com.tj.tj12345.http.request.ReqAddCaseInfoNoAttach;
import com.tj.tj12345.http.response.CaseInfoListBean;
import com.tj.tj12345.listeners.PickCustomOptions;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tj12345.wrap.TJ12345ProviderImplWrap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import standin.server.Backend;

/** Citizen appeals, opened as the services routing opens them (TJ12345ProviderImplWrap.launchHomeList). */
@RunWith(RobolectricTestRunner.class)
public class Appeal12345Test {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * launchHomeList starts the list through the routing wrapper, and Screens.open builds the
     * activity that start asked for.
     */
    private static HomeList12345Activity openList() {
        TJ12345ProviderImplWrap.getInstance().launchHomeList(Screens.host());
        return Screens.open(HomeList12345Activity.class).get();
    }

    private static RecyclerView list(Activity screen, int id) {
        return ((SmartRefreshView) screen.findViewById(id)).getRecyclerView();
    }

    /** The titles the list shows, after waiting for n rows */
    private static String titles(HomeList12345Activity home, int n) throws InterruptedException {
        // rows is the adapter's own data list, so the wait sees rows as they are added; each title
        // ends in a semicolon, so one row gives "a;" and split counts rows.
        List<?> rows = Screens.data(list(home, R.id.smart_refresh_layout));
        Backend.await(() -> rows.size() == n);
        StringBuilder text = new StringBuilder();
        for (Object row : rows) {
            text.append(((CaseInfoListBean) row).getRqstTitle()).append(';');
        }
        return text.toString();
    }

    private static void tab(HomeList12345Activity home, int i) {
        // Clearing first makes the next wait count only the new tab's answer instead of the old
        // rows.
        Screens.data(list(home, R.id.smart_refresh_layout)).clear();
        ((ViewGroup) home.findViewById(R.id.ctl_tab)).getChildAt(i).performClick();
    }

    /** Files an appeal through the app's API as the form sends it */
    private static void file(String phone, String title) throws InterruptedException {
        // Builds the request by hand, bypassing the form screen, with the phone as both user guid
        // and contact number, then sends it as Gson JSON inside BaseReqBean.
        ReqAddCaseInfoNoAttach params = new ReqAddCaseInfoNoAttach();
        params.setRqstSource("AP");
        params.setWebUserGuid(phone);
        params.setLinkNumber(phone);
        params.setRqstPerson("张三");
        params.setRqstTitle(title);
        params.setCaseGoal("尽快处理");
        params.setEventDate("2024-06-03 08:00:00");
        params.setRqstContent("内容");
        params.setRqstAreaCode("32118305");
        params.setRqstType("20");
        params.setRqstAddress("句容市宝华镇");
        params.setRqstSex("1");
        BaseReqBean<ReqAddCaseInfoNoAttach> req = new BaseReqBean<>();
        req.setParams(params);
        Backend.answer(cb -> JRBMFWApi.addCaseInfo(new Gson().toJson(req), cb));
    }

    /** Submits the form and returns the refusal the case dialog shows, dismissing it */
    private static String refusal(AppealActivity form) {
        form.findViewById(R.id.tv_publish).performClick();
        // The refusal is read from the shown dialog, and tv_commit dismisses it so the next submit
        // reads a fresh dialog.
        String text = ((TextView) Screens.inDialog(R.id.tv_subtitle)).getText().toString();
        Screens.inDialog(R.id.tv_commit).performClick();
        return text;
    }

    /** Opens a picker of the form and takes its first choice (the pickers open at most once in 1.5 s: no wait is left behind) */
    private static void pick(AppealActivity form, int field) throws ReflectiveOperationException {
        // lastClickTime is a private static field of PickCustomOptions; zeroing it before the
        // click lets the picker open at once, and zeroing it after leaves no recent click for the
        // next pick.
        Field last = PickCustomOptions.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        form.findViewById(field).performClick();
        // Confirming at once takes the wheel's first item.
        Screens.inDialog(R.id.tv_finish).performClick();
        last.set(null, 0L);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void fileAnAppeal() throws Exception {
        // An empty phone is refused with the bind-phone toast; clearing started activities keeps
        // anything from that attempt out of the next Screens.open.
        Screens.login(81, "");
        TJ12345ProviderImplWrap.getInstance().launchHomeList(Screens.host());
        assertEquals("请您先手机绑定", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Screens.login(81, "13900000081");
        openList().findViewById(R.id.tv_publish).performClick();
        AppealActivity form = Screens.open(AppealActivity.class).get();
        // Each submit names the first empty field, in the order title, objective, date,
        // description, area, type, address and sex, so filling one moves the refusal on.
        assertEquals("请输入诉求标题", refusal(form));
        ((EditText) form.findViewById(R.id.edt_title)).setText("小区路灯不亮");
        assertEquals("请输入诉求目的", refusal(form));
        ((EditText) form.findViewById(R.id.edt_objective)).setText("尽快修复");
        assertEquals("请选择事发时间", refusal(form));
        pick(form, R.id.edt_date);
        assertEquals("请输入问题描述", refusal(form));
        ((EditText) form.findViewById(R.id.edt_content)).setText("三号楼前路灯连续三晚不亮");
        assertEquals("请选择诉求区域", refusal(form));
        pick(form, R.id.tv_area);
        assertEquals("华阳街道", text(form, R.id.tv_area));
        assertEquals("请选择诉求类型", refusal(form));
        pick(form, R.id.tv_type);
        assertEquals("咨询", text(form, R.id.tv_type));
        assertEquals("请输入详细地址", refusal(form));
        ((EditText) form.findViewById(R.id.edt_address)).setText("句容市华阳街道");
        assertEquals("请选择性别", refusal(form));
        ((RadioButton) form.findViewById(R.id.rb_women)).setChecked(true);

        // With every field filled, the form is sent to Backend and finishes; the reopened list
        // then holds just the new appeal.
        form.findViewById(R.id.tv_publish).performClick();
        Backend.await(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("小区路灯不亮;", titles(openList(), 1));
    }

    @Test
    public void listMyAppealsByTabKeywordAndPage() throws Exception {
        Screens.login(82, "13900000001");
        // One appeal is filed first so the first tab starts with it; tab 1 is expected to hold one
        // case and tab 2 a full page of 10.
        file("13900000001", "楼道灯坏了");
        HomeList12345Activity home = openList();
        assertTrue(titles(home, 1).startsWith("楼道灯坏了;"));
        tab(home, 1);
        assertEquals("自来水水压低;", titles(home, 1));
        tab(home, 2);
        assertEquals(10, titles(home, 10).split(";").length);
        // the next page is appended
        SmartRefreshLayout refresh = (SmartRefreshLayout) list(home, R.id.smart_refresh_layout).getParent();
        Field more = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        more.setAccessible(true);
        ((OnLoadMoreListener) more.get(refresh)).onLoadMore(refresh);
        assertEquals(12, titles(home, 12).split(";").length);

        EditText search = home.findViewById(R.id.tv_search_content);
        search.setText("路灯");
        // Clearing before the search lets the wait count only its results; 路灯 is expected to match
        // one title.
        Screens.data(list(home, R.id.smart_refresh_layout)).clear();
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("路灯不亮;", titles(home, 1));
        // Cancelling the search is expected to bring back a page of 10.
        home.findViewById(R.id.tv_cancel).performClick();
        assertEquals(10, titles(home, 10).split(";").length);
    }

    /** The status and reply rows of the detail screen opened from row 0 of tab i */
    private static String detail(HomeList12345Activity home, int i) throws InterruptedException {
        if (i > 0) {
            // the first tab's answer comes in first, so that it can't land in the other tab's list
            Backend.await(() -> !Screens.data(list(home, R.id.smart_refresh_layout)).isEmpty());
            tab(home, i);
        }
        // The detail screen is expected to fill 11 rows; the first holds the status and the
        // eleventh, index 10, the reply.
        Backend.await(() -> !Screens.data(list(home, R.id.smart_refresh_layout)).isEmpty());
        Screens.row(list(home, R.id.smart_refresh_layout), 0).performClick();
        AppealDetailActivity detail = Screens.open(AppealDetailActivity.class).get();
        RecyclerView rows = list(detail, R.id.srl_view);
        Backend.await(() -> Screens.data(rows).size() == 11);
        return text(Screens.row(rows, 0), R.id.tv_content) + ";" + text(Screens.row(rows, 10), R.id.tv_content);
    }

    /**
     * Same as text for a screen, but looks inside one row view.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void appealDetailShowsStatusAndReply() throws Exception {
        // User 83 files a case with its own phone, then switches phone to read tab 2's handled
        // case with its reply, and switches back to find its own new case first in tab 0.
        Screens.login(83, "13900000083");
        file("13900000083", "噪音扰民");
        Screens.login(83, "13900000001");
        HomeList12345Activity home = openList();
        assertEquals("已处理;您反映的“路灯不亮”问题已转城管局处理完毕，感谢您的监督。", detail(home, 2));
        Screens.login(83, "13900000083");
        // a case still to be handled (待办) reads 处理中
        assertEquals("处理中;", detail(openList(), 0));
    }
}
