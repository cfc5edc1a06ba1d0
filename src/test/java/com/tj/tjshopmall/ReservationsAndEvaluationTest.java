/*
 * Covers the member's reservations and evaluation. A helper posts reservations for member 601 on
 * group 5. One reservation is approved and verified through the store endpoints, and a second is
 * left pending, so the member's list shows both states and the merchant's reply. The evaluation
 * screen opened from that list gets camera and storage permissions. It then receives three small
 * JPEG-headed temp files through the picture selector's static result listener, skipping the
 * picker UI. After submitting, the test looks for the text on the group's evaluation list and for
 * the uploaded picture URLs in the backend reply.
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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.server.Backend;

/** Job 6: my reservations with their states, an evaluation with three uploaded pictures, all evaluations of a service. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsAndEvaluationTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * The end time is made by replacing "08:00" in start with "12:00", so a start without "08:00"
     * gives an end equal to the start. The lazy .*? returns the first order_id in the member's
     * list reply, or the whole reply if none matches.
     */
    private static String reserve(String start) {
        post("o2o_addReserve", "member_id", "601", "reserve_name", "王五", "reserve_mobile", "13900000601", "group_id", "5",
                "reserve_startTime", start, "reserve_endTime", start.replace("08:00", "12:00"), "count", "1");
        return post("o2o_myReserve", "member_id", "601", "page", "1").replaceFirst("(?s).*?\"order_id\":\"(\\d+)\".*", "$1");
    }

    @Test
    public void evaluateAUsedReservationWithPictures() throws Exception {
        // one reservation the store approved and verified, one still waiting
        String used = reserve("2026-07-01 08:00");
        // Store 3 approves with reply "欢迎", which the list later shows as "商家回复：欢迎". The order
        // number is passed as "R" followed by the id.
        post("o2o_storeSetMemberReserve", "order_id", used, "order_sn", "R" + used, "store_id", "3", "type", "2", "reply_comment", "欢迎");
        // Verifying comes after approving, so this reservation shows as "已使用".
        post("o2o_storeUseCouponReserve", "order_id", used, "order_sn", "R" + used, "store_id", "3", "type", "2");
        // This second reservation is never approved and stays "待审核".
        reserve("2026-07-02 08:00");
        login(601, "13900000601");

        TJShopMallProviderImplWrap.getInstance().launchMyServiceReserveActivity(ShopTesting.host());
        MyGroupReserveActivity mine = next(MyGroupReserveActivity.class);
        waitForText(mine, "已使用");
        waitForText(mine, "待审核");
        waitForText(mine, "商家回复：欢迎");
        // Clicks the first shown view whose text is exactly "评价".
        click(find(mine.getWindow().getDecorView(), "评价"));

        EvaluateSubActivity evaluate = next(EvaluateSubActivity.class);
        waitForText(evaluate, "全天垂钓票");
        // The permissions are granted on the application before the image cell is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(evaluate.findViewById(R.id.rel_image));
        // Before any picture is chosen, the toast reports room for three.
        assertEquals("还可添加3张图片", ShadowToast.getTextOfLatestToast());
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File picture = File.createTempFile("pic", ".jpg");
            // Each file holds the two JPEG start-of-image bytes followed by the loop index, so the
            // three contents differ.
            Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            // Both paths point at the same file, whichever one the screen reads.
            media.setAndroidQToPath(picture.getPath());
            picked.add(media);
        }
        // Delivers the three items through the selector's static result listener, the way the
        // picker would on return.
        PictureSelectionConfig.listener.onResult(picked);
        RecyclerView grid = evaluate.findViewById(R.id.recyclerview);
        // The grid's adapter counts three items once the result has been handled.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("鱼很多");
        click(evaluate.findViewById(R.id.tv_commit));
        waitFor(evaluate::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        TJShopMallProviderImplWrap.getInstance().launchEvaluateGroupActivity(ShopTesting.host(), "5");
        EvaluateMoreGroupActivity all = next(EvaluateMoreGroupActivity.class);
        waitForText(all, "鱼很多");
        // The pattern needs two uploads/upload<digits>.jpg entries, each followed by another "http
        // entry. That holds only when the reply lists at least three picture URLs in a row.
        assertTrue(post("o2o_getcomment_lists", "group_id", "5", "page", "1").matches("(?s).*uploads/upload\\d+\\.jpg\",\"http.*uploads/upload\\d+\\.jpg\",\"http.*"));
    }
}
