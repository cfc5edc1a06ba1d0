/*
 * Checks that PictureSelectorUtils.seletImage starts the picture selector with the requested limit
 * and turns picked media into paths. The selector screen itself is never run: the test reads the
 * started intent and the shared PictureSelectionConfig, then calls the config's static listener
 * with one LocalMedia.
 */
package com.tj.picchoosetools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Picking a picture as the web page's file chooser does (WebActivity is still left out of the build). */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectorUtilsTest {

    @Test
    public void pickedPicturesComeBackAsPaths() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> paths = new ArrayList<>();
        PictureSelectorUtils.getInstance().seletImage(activity, 1, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> picPathList) {
                paths.addAll(picPathList);
            }
        });
        // Reading the next started intent shows which screen was asked for without running it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), started.getComponent().getClassName());
        // The count 1 given to seletImage is expected as maxSelectNum in the shared config.
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);

        // the selector answers through the listener it was handed
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        // The media carries both a content URI and an Android Q copy path; only the copy path is
        // expected back.
        media.setAndroidQToPath("/data/user/0/com.torvevo.jurong/files/Pictures/7.jpg");
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        assertEquals(Collections.singletonList("/data/user/0/com.torvevo.jurong/files/Pictures/7.jpg"), paths);
    }
}
