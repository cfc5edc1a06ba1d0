/*
 * Opens the reservation form as member 501 for service "1", with a service period passed at
 * launch. The fields are filled directly, and the two time fields are written as the pickers would
 * write them. One test submits a period inside the service hours and reads it back from the
 * member's list. The other walks the form's own checks in the order they fire, then two periods
 * the server rejects while the form stays open.
 */
package com.tj.tjshopmall;

import static com.tj.tjshopmall.ShopTesting.click;
import static com.tj.tjshopmall.ShopTesting.login;
import static com.tj.tjshopmall.ShopTesting.next;
import static com.tj.tjshopmall.ShopTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Backend;

/** Job 5: reserving a service from its detail's "预约" (AddReserveActivity), and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ReserveTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * The login is stored before launching; the launch passes the service id, its title and the
     * bounds of its service period.
     */
    private AddReserveActivity open() {
        login(501, "13900000501");
        TJShopMallProviderImplWrap.getInstance().launchAddReserveActivity(ShopTesting.host(),
                "1", "招牌牛肉面", "2026-01-01 08:00", "2099-12-31 20:00");
        return next(AddReserveActivity.class);
    }

    @Test
    public void reserveWithinTheServiceHoursClosesTheForm() {
        AddReserveActivity form = open();
        // The title passed to the launch is shown with the "服务项目:" prefix.
        assertEquals("服务项目:招牌牛肉面", ((TextView) form.findViewById(R.id.tv_titles)).getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000501");
        // what the two time pickers write
        ((TextView) form.findViewById(R.id.tv_time)).setText("2026-05-01 10:00");
        ((TextView) form.findViewById(R.id.tv_time_end)).setText("2026-05-01 12:00");
        ((EditText) form.findViewById(R.id.et_info)).setText("靠窗");
        click(form.findViewById(R.id.tv_sub));
        waitFor(form::isFinishing);
        assertEquals("预定成功，请等待商家审核", ShadowToast.getTextOfLatestToast());
        // The list comes back with reserve_time joining the start and end with " ~ ".
        String mine = ShopTesting.post("o2o_myReserve", "member_id", "501", "page", "1", "perpage", "20");
        assertEquals(true, mine.contains("\"reserve_time\":\"2026-05-01 10:00 ~ 2026-05-01 12:00\"") && mine.contains("靠窗"));
    }

    @Test
    public void formChecksAndTheServerRules() {
        AddReserveActivity form = open();
        // With every field empty, the name check fires first; the phone check comes next.
        click(form.findViewById(R.id.tv_sub));
        assertEquals("请填写预定人", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        click(form.findViewById(R.id.tv_sub));
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        // The end picker refuses to open until a start time is chosen.
        click(form.findViewById(R.id.tv_time_end));
        assertEquals("请先选择预约开始时间", ShadowToast.getTextOfLatestToast());

        // outside the service's period, or ending before it starts: the answer's message shows, the form stays
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000501");
        ((TextView) form.findViewById(R.id.tv_time)).setText("2025-05-01 10:00");
        ((TextView) form.findViewById(R.id.tv_time_end)).setText("2025-05-01 12:00");
        // This period lies before the service period given in open. The rejection comes from the
        // server's answer, so it is polled with waitFor, unlike the form checks asserted right
        // after each click.
        click(form.findViewById(R.id.tv_sub));
        waitFor(() -> "预定时间不在服务时间内".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) form.findViewById(R.id.tv_time)).setText("2026-05-01 12:00");
        ((TextView) form.findViewById(R.id.tv_time_end)).setText("2026-05-01 10:00");
        // Inside the period, but the end is before the start.
        click(form.findViewById(R.id.tv_sub));
        waitFor(() -> "预定时间不正确".equals(ShadowToast.getTextOfLatestToast()));
        // Neither rejection closes the form.
        assertFalse(form.isFinishing());
    }
}
