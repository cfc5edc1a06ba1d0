/*
 * Drives a TopLayout's like button under Robolectric against the Backend started once for the
 * class, and checks the count text, the button's selected state, the toasts and the like record
 * that TopHandler.handleISTop reads back. Each test builds a layout around a Top bean with a
 * content id, type and starting count, clicks the iv_top image, then polls the main looper until
 * the count text changes, because the answer is not there right after the click. A news item
 * toggles between liked and unliked, while a video, once liked, refuses a second like.
 */
package com.tj.tjbase.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.function.top.TopLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.server.Backend;

/** Like and unlike through TopLayout, TopHandler and TopDao against the stand-in's addTopDataByContent. */
@RunWith(RobolectricTestRunner.class)
public class TopTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Polls at most 500 rounds of a 10 ms sleep plus a drain of the main looper, so it gives up
     * after about 5 s; the final assertTrue turns a timeout into a failure instead of a silent
     * pass.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The layout is built inside a set-up Activity so it has a real context, and the top_text
     * attribute gives it its label; count is the number a click adds to or takes from, so 1
     * becomes 2 on a like.
     */
    private static TopLayout topLayout(String contentId, TypeContent type, int count) {
        TopLayout layout = new TopLayout(Robolectric.buildActivity(Activity.class).setup().get(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.top_text, "赞").build());
        Top top = new Top();
        top.setContentId(contentId);
        top.setContentType(type.value());
        top.setTopCount(count);
        layout.setTopData(top);
        return layout;
    }

    @Test
    public void newsIsLikedThenUnliked() throws Exception {
        TopLayout layout = topLayout("103", TypeContent.NEWS, 1);
        ImageView button = layout.findViewById(R.id.iv_top);
        TextView count = layout.findViewById(R.id.iv_top_text);

        button.performClick();
        waitFor(() -> "2".equals(count.getText().toString()));
        assertTrue(button.isSelected());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // A second click on the same news item cancels the like: the count goes from 2 back to 1
        // and no like stays recorded for content 103.
        button.performClick();
        waitFor(() -> "1".equals(count.getText().toString()));
        assertFalse(button.isSelected());
        assertFalse(TopHandler.handleISTop(topOf("103", TypeContent.NEWS)));
    }

    @Test
    public void otherContentStaysLiked() throws Exception {
        TopLayout layout = topLayout("104", TypeContent.VIDEO, 0);
        ImageView button = layout.findViewById(R.id.iv_top);
        TextView count = layout.findViewById(R.id.iv_top_text);

        button.performClick();
        waitFor(() -> "1".equals(count.getText().toString()));
        button.performClick();
        // One idle is enough here, since the refusal toast and the unchanged count are checked
        // right after the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经点过点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("1", count.getText().toString());
        assertTrue(TopHandler.handleISTop(topOf("104", TypeContent.VIDEO)));
    }

    /**
     * Only id and type are set, which is all handleISTop is given to find a stored like; the count
     * stays unset.
     */
    private static Top topOf(String contentId, TypeContent type) {
        Top top = new Top();
        top.setContentId(contentId);
        top.setContentType(type.value());
        return top;
    }
}
