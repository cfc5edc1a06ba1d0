/*
 * Checks the points-mall payment dialog through its callback. show builds it on a fresh activity
 * with the amount 12.50, a countdown in seconds and 7, and appends each callback's name to calls,
 * so one string comparison checks which callbacks fired and in what order.
 */
package com.tj.integralshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Job 9: the points-mall payment dialog — choosing a way, and the countdown that cancels the order. */
@RunWith(RobolectricTestRunner.class)
public class ShopPayDialogTest {

    private final StringBuilder calls = new StringBuilder();

    private ShopPayDialog show(int seconds) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShopPayDialog dialog = new ShopPayDialog(activity, "12.50", seconds, 7, new ShopPayDialog.ShopPayDialogCallback() {
            public void payWay(int way) { calls.append("pay").append(way); }
            public void cancelOrderCallback() { calls.append("cancelOrder"); }
            public void cancelPay() { calls.append("cancelPay"); }
        });
        dialog.showPayDialog();
        return dialog;
    }

    @Test
    public void payNeedsAWayThenReportsIt() {
        ShopPayDialog dialog = show(900);
        assertEquals("￥12.50", ((TextView) dialog.findViewById(R.id.pay_money)).getText().toString());
        // Paying before a way is chosen is expected to toast a prompt and keep the dialog open.
        dialog.findViewById(R.id.pay_dialog).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The rb_pay_zhifb choice is reported as way 1, and paying then closes the dialog.
        dialog.findViewById(R.id.rb_pay_zhifb).performClick();
        dialog.findViewById(R.id.pay_dialog).performClick();
        assertEquals("pay1", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void countdownCancelsTheOrder() {
        ShopPayDialog dialog = show(65);
        // Fake time on the main looper: with 2 of 65 seconds gone, 63 remain, shown as 01:03 and
        // matched only up to 01:0.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_pay_time)).getText().toString().startsWith("支付剩余时间 01:0"));
        // 70 more seconds passes zero, which is expected to cancel the order and close the dialog.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertEquals("cancelOrder", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
