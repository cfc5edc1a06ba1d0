/*
 * Runs the gas service screens as the routing wrapper starts them, against the Backend, for
 * binding accounts, managing them, booking safety checks, ignition and repair, and paying arrears.
 * Each test logs in its own user id first, and accounts are either bound through the bind screens
 * or written straight to GasCodeInfoDao with the server's answer, which is what the screens read
 * back. Screens opens and drives the activities; searches and uploads finish later, so tests clear
 * a list or count toasts and dialogs before an action and then await the change. Forms check their
 * fields in order, and each refusal shows a toast.
 */
package com.tj.tjgasreser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tj.Screens;
import com.tj.tjbase.route.tjgasrser.TJGasreserProviderImplWrap;
import com.tj.tjgasreser.bean.ConsInfoBean;
import com.tj.tjgasreser.bean.GasCodeInfo;
import com.tj.tjgasreser.db.GasCodeInfoDao;
import com.tj.tjgasreser.http.GasReserApi;
import com.tj.tjgasreser.payment.GasPayBindActivity;
import com.tj.tjgasreser.payment.GasPayHistoryActivity;
import com.tj.tjgasreser.payment.GasPaymentMainActivity;
import com.tj.tjgasreser.payment.GasPaymentWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

import standin.server.Backend;

/** Gas accounts, reservations and arrears, started as the services routing starts them (TJGasreserProviderImplWrap). */
@RunWith(RobolectricTestRunner.class)
public class GasReserTest {

    /**
     * Each test logs in with a different user id (71 to 74), so accounts stored under one id are
     * not seen by another test's screens.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The user's rows, "title:value;" each */
    private static String rows(Activity screen) {
        // Joins each ConsInfoBean of the list as title:value; for a code the server doesn't know
        // the single row has an empty title, giving ":用户不存在;".
        StringBuilder text = new StringBuilder();
        for (Object row : Screens.data(screen.findViewById(R.id.recyclerview))) {
            text.append(((ConsInfoBean) row).getTitle()).append(':').append(((ConsInfoBean) row).getValue()).append(';');
        }
        return text.toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Queries a code on a bind screen and waits for its rows */
    private static void search(Activity bind, String code) throws Exception {
        Screens.pause();
        // Clearing the old rows first makes the await below wait for this query's rows rather than
        // pass on the previous ones.
        Screens.data(bind.findViewById(R.id.recyclerview)).clear();
        ((EditText) bind.findViewById(R.id.et_gascode)).setText(code);
        bind.findViewById(R.id.search_gascode).performClick();
        Backend.await(() -> !Screens.data(bind.findViewById(R.id.recyclerview)).isEmpty());
    }

    /** Binds codes the way the bind screen stores them: the server's answer in the local table */
    private static void bound(String... codes) throws Exception {
        for (String code : codes) {
            HashMap<String, Object> query = new HashMap<>();
            query.put("consNo", code);
            GasCodeInfo info = new GasCodeInfo();
            info.setGascode(code);
            info.setUserid(GasReserApi.getUserid());
            // The raw queryConsInfo answer is stored as jsonInfo under the logged-in user id, the
            // same record a bind screen would write.
            info.setJsonInfo(Backend.answer(cb -> GasReserApi.queryConsInfo(query, cb)));
            new GasCodeInfoDao().addGasCode(info);
        }
    }

    @Test
    public void bindForReservationAndForPayment() throws Exception {
        Screens.login(71, "13900000001");
        // no account bound yet: the reservation home sends the user to binding
        TJGasreserProviderImplWrap.getInstance().launchGasReserMainActivity(Screens.host());
        GasBindActivity bind = Screens.open(GasBindActivity.class).get();
        search(bind, "99999999");
        // With only the not-found row shown, the bind tap that follows is refused with a toast.
        assertEquals(":用户不存在;", rows(bind));
        bind.findViewById(R.id.tv_bind).performClick();
        assertEquals("请查询燃气信息", ShadowToast.getTextOfLatestToast());

        search(bind, "10000001");
        // The reservation bind shows four rows including the phone, while the payment bind below
        // shows three, without it.
        assertEquals("户号:10000001;户名:张三;地址:句容市华阳街道华阳北路1号;电话:13900000001;", rows(bind));
        bind.findViewById(R.id.tv_bind).performClick();
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(new GasCodeInfoDao().exist(71, "10000001"));
        GasReserMainActivity home = Screens.open(GasReserMainActivity.class).get();
        assertEquals("张三", text(home, R.id.tv_name));
        assertEquals("用户号：10000001", text(home, R.id.tv_usercode));

        TJGasreserProviderImplWrap.getInstance().launchGasPayBindActivity(Screens.host());
        GasPayBindActivity payBind = Screens.open(GasPayBindActivity.class).get();
        search(payBind, "10000003");
        assertEquals("户号:10000003;户名:王五;地址:句容市宝华镇仙林东路3号;", rows(payBind));
        payBind.findViewById(R.id.tv_bind).performClick();
        assertTrue(new GasCodeInfoDao().exist(71, "10000003"));
        // the payment home opens on the default (first bound) account
        GasPaymentMainActivity payHome = Screens.open(GasPaymentMainActivity.class).get();
        // The payment home shows the account bound first, 10000001, not 10000003 which was just
        // bound.
        assertEquals("张三", text(payHome, R.id.tv_name));
    }

    @Test
    public void manageAccounts() throws Exception {
        Screens.login(72, "13900000001");
        // Two accounts are bound before the home opens, so it starts on the first one.
        bound("10000001", "10000003");
        TJGasreserProviderImplWrap.getInstance().launchGasReserMainActivity(Screens.host());
        ActivityController<GasReserMainActivity> home = Screens.open(GasReserMainActivity.class);
        assertEquals("张三", text(home.get(), R.id.tv_name));
        home.get().findViewById(R.id.tv_manger).performClick();
        GasUserManagementActivity manage = Screens.open(GasUserManagementActivity.class).get();
        RecyclerView list = manage.findViewById(R.id.recyclerview);
        assertEquals(2, Screens.data(list).size());

        // switch: the home screen (singleTask) takes the chosen account
        Screens.row(list, 1).performClick();
        // The chosen account reaches the running home as a new intent on the same controller, and
        // the name then switches to the second account.
        home.newIntent(Screens.started(GasReserMainActivity.class));
        assertEquals("王五", text(home.get(), R.id.tv_name));

        // unbind the default one: the other becomes the first (default) row and taps open it
        Screens.pause();
        // Unbinding row 0, the default 10000001, leaves only 10000003, which becomes row 0.
        Screens.row(list, 0).findViewById(R.id.tv_unbound).performClick();
        assertEquals(1, Screens.data(list).size());
        assertEquals("用户号：10000003", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_usercode)).getText().toString());
        Screens.row(list, 0).performClick();
        // Tapping a row starts the home with the account code in the gascon extra.
        assertEquals("10000003", Screens.started(GasReserMainActivity.class).getStringExtra("gascon"));

        // add: binding from here refreshes the list
        manage.findViewById(R.id.tv_bindcode).performClick();
        GasBindActivity bind = Screens.open(GasBindActivity.class).get();
        search(bind, "10000002");
        bind.findViewById(R.id.tv_bind).performClick();
        // The list grows back to two rows after the bind screen opened from here succeeds.
        assertEquals(2, Screens.data(list).size());
    }

    /** Picks a photo as the picture selector answers, and waits for its upload */
    private static void pick(Activity screen, int slot, String name) throws Exception {
        Thread.sleep(800); // the selector opens at most once in 0.8 s
        Screens.pause();
        screen.findViewById(slot).performClick();
        Screens.started(PictureSelectorActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // A three-byte file is written so the picked path points to a file that exists when it is
        // uploaded.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setAndroidQToPath(photo.getPath());
        // The toast count is taken before the result is delivered, so the await waits for the new
        // toast the upload shows.
        int toasts = ShadowToast.shownToastCount();
        // Calls the selector's static result listener directly, as if the user had picked this one
        // photo.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        Backend.await(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** Opens the home screen's entry i for the bound account, and agrees to its notice */
    private static Activity reserve(int entry, Class<? extends Activity> cls) throws Exception {
        // The entry index chooses the form: 0 is the safety check, 1 ignition and 2 repair, as the
        // test below uses them.
        TJGasreserProviderImplWrap.getInstance().launchGasReserMainActivity(Screens.host());
        GasReserMainActivity home = Screens.open(GasReserMainActivity.class).get();
        Screens.row(home.findViewById(R.id.recyclerview), entry).performClick();
        Activity form = Screens.open(cls).get();
        Screens.pause();
        // Confirming the notice dialog is what checks the agree box, so forms start agreed.
        Screens.inDialog(R.id.tv_ok).performClick();
        assertTrue(((CheckBox) form.findViewById(R.id.cb_agree)).isChecked());
        return form;
    }

    private static void submit(Activity form, String expectedToast) throws InterruptedException {
        // The dialog count is taken before the click, so the await only passes on a dialog shown
        // after it.
        int shown = ShadowDialog.getShownDialogs().size();
        form.findViewById(R.id.btn_submit).performClick();
        // A refusal toast is checked right after the click, because the form's field checks run
        // before anything is sent.
        if (expectedToast != null) {
            assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
        } else {
            // the answer's own dialog: an earlier form's "提交成功" dialog is still showing
            Backend.await(() -> ShadowDialog.getShownDialogs().size() > shown
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_text) != null);
            assertEquals("提交成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)).getText().toString());
        }
    }

    @Test
    public void bookSafetyCheckIgnitionAndRepair() throws Exception {
        Screens.login(73, "13900000001");
        bound("10000001");
        // Camera and storage permissions are granted up front, so the photo slots open the
        // selector without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity check = reserve(0, ReserSeCheckActivity.class);
        assertEquals("张三", text(check, R.id.et_username));
        // The first submit has no time set, so it is refused; setting the time text lets the next
        // check pass.
        submit(check, "请填写预约时间");
        ((TextView) check.findViewById(R.id.tv_resertime)).setText("2030-01-10 09:30:00");
        pick(check, R.id.imgBtn, "a.jpg");
        // After one picked photo the photo list holds two entries.
        assertEquals(2, Screens.data(check.findViewById(R.id.rv_list)).size());
        submit(check, null);

        // ignition: both ID card photos and at least one photo of the gas setup
        Activity ignition = reserve(1, ReserIgnitionActivity.class);
        ignition.findViewById(R.id.useterxz).performClick();
        assertTrue(((TextView) Screens.inDialog(R.id.tv_tips)).getText().toString().startsWith("点火调试须知"));
        ((TextView) ignition.findViewById(R.id.tv_resertime)).setText("2030-01-10 09:30:00");
        // Ignition checks in order: ID front, ID back, then a setup photo, and each pick moves the
        // refusal to the next missing one.
        submit(ignition, "请上传身份证正面");
        pick(ignition, R.id.iv_identityfront, "front.jpg");
        submit(ignition, "请上传身份证反面");
        pick(ignition, R.id.iv_identityverso, "back.jpg");
        submit(ignition, "请上传用气环境照片");
        pick(ignition, R.id.imgBtn, "kitchen.jpg");
        submit(ignition, null);

        // repair: a fault tag goes into the remark
        Activity repair = reserve(2, ReserReparilActivity.class);
        // Tapping the first fault tag writes its text into the remark field.
        Screens.row(repair.findViewById(R.id.rv_tab_list), 0).performClick();
        assertEquals("打不着火", text(repair, R.id.et_reserbz));
        ((TextView) repair.findViewById(R.id.tv_resertime)).setText("2030-01-10 09:30:00");
        CheckBox agree = repair.findViewById(R.id.cb_agree);
        // Unchecking the box, after the notice checked it, makes submit stop at the agree check.
        agree.setChecked(false);
        submit(repair, "请勾选用户须知");
        agree.setChecked(true);
        submit(repair, null);
    }

    @Test
    public void viewArrearsAndPay() throws Exception {
        Screens.login(74, "13900000001");
        bound("10000001");
        TJGasreserProviderImplWrap.getInstance().launchGasPaymentMainActivity(Screens.host());
        GasPaymentMainActivity pay = Screens.open(GasPaymentMainActivity.class).get();
        pay.findViewById(R.id.tv_pay).performClick();
        // Paying before the arrears are queried is refused.
        assertEquals("请先查询缴费信息", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.cl_gaspaysearch).performClick();
        Backend.await(() -> !Screens.data(pay.findViewById(R.id.recyclerview)).isEmpty());
        assertEquals("户号:10000001;户名:张三;欠费金额:56.80元;", rows(pay));

        pay.findViewById(R.id.tv_pay).performClick();
        Intent page = Screens.started(GasPaymentWebActivity.class);
        // The page URL carries the amount and the account code, here 56.80 for 10000001.
        assertTrue(page.getStringExtra("payurl").contains("payAmount=56.80&consNo=10000001"));
        ActivityController<GasPaymentWebActivity> web = Robolectric.buildActivity(GasPaymentWebActivity.class, page).setup();
        android.webkit.WebView view = web.get().findViewById(R.id.webview);
        // the cashier's return to redirectUrl closes the page
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://redirect.example/payments_page/index.html?ok=1");
        assertTrue(web.get().isFinishing());

        // returning reloads the arrears
        Screens.data(pay.findViewById(R.id.recyclerview)).clear();
        // Destroying the web page returns to the payment home, which loads the arrears again; the
        // list was cleared first so the await sees that reload.
        web.pause().stop().destroy();
        Backend.await(() -> !Screens.data(pay.findViewById(R.id.recyclerview)).isEmpty());
        assertEquals("户号:10000001;户名:张三;欠费金额:56.80元;", rows(pay));
    }

    @Test
    public void paymentHistoryOpens() {
        // The history screen is opened directly with no login or bound account and only has to
        // show.
        Activity history = Robolectric.buildActivity(GasPayHistoryActivity.class).setup().get();
        assertTrue(history.findViewById(android.R.id.content).isShown());
    }
}
