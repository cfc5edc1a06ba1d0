/*
 * Opens service, goods, store and activity detail screens through the shop mall provider as a
 * logged-in member and waits for text the server supplies. The first test also checks that the
 * service's reserve button opens the reserve screen. The second test claims an activity's coupon:
 * with no bound phone a toast refuses the claim. After logging in again with a phone, the first
 * claim succeeds and a repeat claim is refused.
 */
package com.tj.tjshopmall;

import static com.tj.tjshopmall.ShopTesting.click;
import static com.tj.tjshopmall.ShopTesting.find;
import static com.tj.tjshopmall.ShopTesting.login;
import static com.tj.tjshopmall.ShopTesting.next;
import static com.tj.tjshopmall.ShopTesting.waitFor;
import static com.tj.tjshopmall.ShopTesting.waitForText;
import static org.junit.Assert.assertEquals;

import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Backend;

/** Job 4: service detail (and its "预约"), goods detail, store home, activity detail with claiming its coupon (a bound phone first). */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {


    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void serviceGoodsAndStoreDetails() {
        // The service detail and its reserve button are used as a logged-in member.
        login(401, "13900000401");
        TJShopMallProviderImplWrap.getInstance().launchServiceDetailActivity(ShopTesting.host(), "1");
        DetailGroupActivity service = next(DetailGroupActivity.class);
        waitForText(service, "招牌牛肉面（双人份）");
        waitForText(service, "预约电话：0511-87000001");
        waitForText(service, "面条劲道");
        // Reserving from the detail must open the add-reserve screen.
        click(service.findViewById(R.id.tv_reserve));
        next(AddReserveActivity.class);

        TJShopMallProviderImplWrap.getInstance().launchGoodGroupDetailActivity(ShopTesting.host(), "4");
        DetailGroupGoodsActivity goods = next(DetailGroupGoodsActivity.class);
        waitForText(goods, "茅山精油礼盒");
        waitForText(goods, "¥128");

        TJShopMallProviderImplWrap.getInstance().launchBusinessDetailActivity(ShopTesting.host(), "1");
        DetailShopBusinessActivity store = next(DetailShopBusinessActivity.class);
        waitForText(store, "华阳镇老街18号");
        waitForText(store, "热门活动(1)");
    }

    @Test
    public void claimTheActivityCouponAfterLoginAndPhone() {
        // An empty phone means a member with no bound phone.
        login(402, "");
        TJShopMallProviderImplWrap.getInstance().launchActyDetailActivity(ShopTesting.host(), "1");
        DetailActyActivity activity = next(DetailActyActivity.class);
        waitForText(activity, "进行中");
        click(find(activity.getWindow().getDecorView(), "领取"));
        // Read without waiting, so the refusal toast is already shown when the click returns.
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());

        // The activity stays open; it is clicked again after the new login, and this time the
        // claim goes through.
        login(402, "13900000402");
        click(find(activity.getWindow().getDecorView(), "领取"));
        // Claims go to the server, so the toasts are polled.
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        click(find(activity.getWindow().getDecorView(), "领取"));
        // A second claim by the same member is refused.
        waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }
}
