/*
 * Runs the merchant side end to end under Robolectric. It first seeds a reservation and a coupon
 * for member 802 by posting straight to the backend, and pulls their order numbers out of the JSON
 * replies. Then it stores a member login and the login of store 1, and opens the merchant console.
 * The console's pending entry leads to the approval screen. Each code is then handed to the
 * verification screen as a backend URL, which is the form a scanned code takes. The backend starts
 * once per class, and the merchant flag is removed after each test.
 */
package com.tj.tjshopmall;

import static com.tj.tjshopmall.ShopTesting.click;
import static com.tj.tjshopmall.ShopTesting.find;
import static com.tj.tjshopmall.ShopTesting.login;
import static com.tj.tjshopmall.ShopTesting.next;
import static com.tj.tjshopmall.ShopTesting.post;
import static com.tj.tjshopmall.ShopTesting.storeLogin;
import static com.tj.tjshopmall.ShopTesting.waitFor;
import static com.tj.tjshopmall.ShopTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Backend;

/**
 * Job 8: the merchant console after the merchant login — approving a member's reservation, verifying scanned
 * codes (as the scan module hands them on) and the two verified lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    /**
     * Runs once before the tests of this class, not before each test.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** SPUtils keeps its preferences across tests: the merchant logs out for the others */
    @After
    public void storeLogout() {
        // Only the flag written by storeLogin is removed; its suserinfo entry is left in place.
        SPUtils.getInstance().remove("suserlogin");
    }

    @Test
    public void approveAndVerifyAReservationAndACoupon() {
        // The count of 3 sent here is what the approval screen must later show as "×3".
        post("o2o_addReserve", "member_id", "802", "reserve_name", "李四", "reserve_mobile", "13900000802", "group_id", "2",
                "comment", "", "reserve_startTime", "2026-06-01 18:00", "reserve_endTime", "2026-06-01 20:00", "count", "3");
        post("o2o_getCoupon", "member_id", "802", "member_mobile", "13900000802", "coupon_id", "1", "activity_id", "1");
        String mine = post("o2o_myReserve", "member_id", "802", "page", "1");
        // With (?s), .* also crosses line breaks, and the greedy leading .* makes this capture the
        // last R-prefixed order_sn in the reply; for example ..."order_sn":"R12"... gives "R12".
        // With no match, replaceFirst returns the whole reply unchanged.
        String reserveSn = mine.replaceFirst("(?s).*\"order_sn\":\"(R\\d+)\".*", "$1");
        String coupons = post("o2o_myCoupon", "member_id", "802", "page", "1");
        // The same extraction, for the C-prefixed coupon number.
        String couponSn = coupons.replaceFirst("(?s).*\"order_sn\":\"(C\\d+)\".*", "$1");
        login(801, "13900000801");
        storeLogin("1");

        TJShopMallProviderImplWrap.getInstance().launchMerchantMainActivity(ShopTesting.host());
        StoreMainActivity console = next(StoreMainActivity.class);
        // Waiting for the console's list text makes sure it has loaded before its pending entry is
        // looked up; find returns null when nothing shown matches.
        waitForText(console, "包间聚餐");
        click(find(console.getWindow().getDecorView(), "待审核"));

        // next asserts that the last started activity is the approval screen and builds it from
        // that intent.
        ScheduledAuditActivity audit = next(ScheduledAuditActivity.class);
        waitForText(audit, "李四");
        assertEquals("×3", ((TextView) audit.findViewById(R.id.tv_count)).getText().toString());
        ((EditText) audit.findViewById(R.id.et_info)).setText("恭候光临");
        click(audit.findViewById(R.id.tv_sub));
        // The finish comes after the server answers, so this polls for up to 10 s of real time.
        waitFor(audit::isFinishing);
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        // Reading the member's list as another client proves that the reply text was saved on the
        // server.
        assertTrue(post("o2o_myReserve", "member_id", "802", "page", "1").contains("恭候光临"));

        // the member's two codes, scanned: what the QR images hold
        for (String sn : new String[]{reserveSn, couponSn}) {
            // A new host activity is built for each launch.
            Activity host = ShopTesting.host();
            TJShopMallProviderImplWrap.getInstance().launchStoreUseCouponReserve(host,
                    System.getProperty("tj.backend") + "showouponReserveString?order_sn=" + sn);
            ScanCouponReserveActivity scan = next(ScanCouponReserveActivity.class);
            waitForText(scan, "13900000802");
            click(scan.findViewById(R.id.tv_sub));
            waitFor(scan::isFinishing);
            // Both the reservation code and the coupon code must each end with the success toast.
            assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        }
        // After both verifications the console lists them as verified, including the coupon's
        // title.
        waitForText(console, "已核销");
        waitForText(console, "面馆十元代金券");
    }
}
