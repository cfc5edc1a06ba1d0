/*
 * Opens the news card through the share provider with a ShareCardBean, checks the title, date and
 * app name it shows, and decodes its QR bitmap with ZXing to check that it encodes the news link.
 * Saving is observed through Robolectric's ContentResolver shadow: an output stream registered for
 * the image's content URI collects the bytes written. Sharing picks the matching entry by its
 * label in the share dialog, then idles the main looper before reading the result toast.
 */
package com.tj.tjshare;

import static com.tj.Screens.host;
import static com.tj.Screens.inDialog;
import static com.tj.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/**
 * Job 8: the news card from TJShareProviderImplWrap shows the news and the QR code of its link, saves and shares.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCardTest {

    @Test
    public void cardShowsNewsAndLinkCodeSavesAndShares() throws Exception {
        String url = "https://share.example/news/101.html";
        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(host(),
                new ShareCardBean("城区主干道改造工程全面开工", "预计年底完工", "2024-05-28 08:00", "", url));
        NewsCardActivity card = open(NewsCardActivity.class).get();
        assertEquals("城区主干道改造工程全面开工", ((TextView) card.findViewById(R.id.tv_title1)).getText().toString());
        assertEquals("2024-05-28 08:00", ((TextView) card.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("句容", ((TextView) card.findViewById(R.id.tv_app_name)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // One ARGB int per pixel, row by row, the layout RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Decoding fails with an exception if the bitmap holds no readable QR code, which fails
        // the test.
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // the first picture inserted into the media store in this test gets id 1
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Must be registered before the click, or the saved bytes would not be collected.
        shadowOf(card.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        card.findViewById(R.id.tv_save_image).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Checks the first byte written, showing that image data actually reached the stream.
        assertEquals((byte) 0xFF, saved.toByteArray()[0]);
        // The file name of the first insert ends with the app name.
        assertTrue(shadowOf(card.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith("句容"));
        card.findViewById(R.id.tv_share_image).performClick();
        ViewGroup items = inDialog(com.tj.basesharelibrary.R.id.gl_share_items);
        // Every child labelled with that text is clicked; the loop does not stop at the first
        // match.
        for (int i = 0; i < items.getChildCount(); i++) {
            if ("微信".equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
            }
        }
        // Delivers work posted to the main looper so the share result toast exists before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
