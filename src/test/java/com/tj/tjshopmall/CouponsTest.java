/*
 * Prepares coupon state on the Backend with direct ShopTesting.post calls before any screen opens:
 * member 701 claims two coupons, the invite code of coupon 1 is cut from the my-coupon reply, and
 * one helper is recorded for that code. It then logs in as 701 and opens the coupon list, goes
 * from there to the help page and then to the QR code page. The help page is checked for its
 * helper count, the helper's name, the code, the countdown and copying the code to the clipboard;
 * the QR image is decoded.
 */
package com.tj.tjshopmall;

import static com.tj.tjshopmall.ShopTesting.click;
import static com.tj.tjshopmall.ShopTesting.find;
import static com.tj.tjshopmall.ShopTesting.login;
import static com.tj.tjshopmall.ShopTesting.next;
import static com.tj.tjshopmall.ShopTesting.post;
import static com.tj.tjshopmall.ShopTesting.waitFor;
import static com.tj.tjshopmall.ShopTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.Backend;

/** Job 7: my coupons, the coupon's QR code page and the help page (invite code, helpers, countdown). */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myCouponsQrCodeAndHelpers() {
        post("o2o_getCoupon", "member_id", "701", "member_mobile", "13900000701", "coupon_id", "1", "activity_id", "1");
        post("o2o_getCoupon", "member_id", "701", "member_mobile", "13900000701", "coupon_id", "2", "activity_id", "2");
        String code = post("o2o_myCoupon", "member_id", "701", "page", "1")
                .replaceFirst("(?s).*\"helpInvitationCode\":\"(H\\d+701)\".*?\"coupon_id\":\"1\".*", "$1");
        // The helper is recorded before the login, so the help page loads with one helper.
        post("o2o_couponHelp", "code", code, "member_name", "好友甲");
        login(701, "13900000701");

        TJShopMallProviderImplWrap.getInstance().launchMyCouponListActivity(ShopTesting.host());
        MyCouponListActivity list = next(MyCouponListActivity.class);
        waitForText(list, "未激活");
        waitForText(list, "未使用");
        // The help entry is found by its text in the list's window.
        click(find(list.getWindow().getDecorView(), "助力"));

        CouponHelpsListActivity helps = next(CouponHelpsListActivity.class);
        waitForText(helps, "已有1人,为我助力");
        waitForText(helps, "好友甲");
        assertEquals(code, ((TextView) helps.findViewById(R.id.tv_code)).getText().toString());
        // about a day left to gather helpers
        assertTrue(((TextView) helps.findViewById(R.id.tv_time)).getText().toString().startsWith("剩余时间：23:59:"));
        click(helps.findViewById(R.id.tv_copycode));
        // The copy button must put the exact code on the clipboard as its first item.
        assertEquals(code, ((ClipboardManager) helps.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString());

        // Back on the coupon list, clicking the coupon's image opens its QR code page.
        click(ShopTesting.shown(list.getWindow().getDecorView(), R.id.image));
        ShowQRCodeActivity qr = next(ShowQRCodeActivity.class);
        assertEquals("面馆十元代金券", ((TextView) qr.findViewById(R.id.tv_titles)).getText().toString());
        assertEquals("会员701", ((TextView) qr.findViewById(R.id.tv_username)).getText().toString());
        // the code shown holds the address the merchant's scan calls
        ImageView image = qr.findViewById(R.id.iv_qr_code);
        // decode returns null until the image holds a bitmap that decodes, so this polls until the
        // code is drawn.
        waitFor(() -> decode(image) != null);
        assertTrue(decode(image).contains("showouponReserveString?order_sn="));
    }

    private static String decode(ImageView image) {
        // A null drawable also fails this instanceof check, so null is returned rather than an
        // exception thrown.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            // Any decoding failure, such as no code being found yet, counts as not ready.
            return null;
        }
    }
}
