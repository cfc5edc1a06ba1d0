/*
 * Boots the app as a launcher would and follows up to six activity hops, building each started
 * activity under Robolectric and pumping the main looper until it starts another. A showing dialog
 * with an ok button is clicked on each round. The last activity built is then printed as its
 * visible texts and drawn at 1080 by 1920 into a PNG, which relies on the native graphics mode set
 * on the class.
 */
package com.torvevo.jurong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: starts the backend stand-in, then the app from the manifest's launcher under
 * Robolectric, follows the screens it opens, prints the texts of the screen in front and writes its picture
 * to target/start-screen.png.
 * Not a test (its name is outside surefire's defaults): run it with -Dtest=StartRunner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @BeforeClass
    public static void backend() {
        // Prints the value Backend.start returns.
        System.out.println("backend: " + Backend.start());
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity front = null;
        Intent next = launch;
        // The hop limit ends a chain of screens that keeps starting new activities.
        for (int hop = 0; next != null && hop < 6; hop++) {
            System.out.println("start: " + next.getComponent().getClassName());
            Class<? extends Activity> cls;
            try {
                // An intent class that cannot be loaded ends the walk, and front keeps the last
                // screen built.
                cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("start: " + next.getComponent().getClassName() + " is not in the build yet");
                break;
            }
            front = Robolectric.buildActivity(cls, next).setup().get();
            // Cleared so the inner loop runs until this screen starts something.
            next = null;
            // lets the app's requests answer (on xUtils' threads) and its timers run, until it opens the next screen
            for (int i = 0; i < 200 && next == null; i++) {
                Thread.sleep(25);
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only a showing dialog that contains tv_ok is clicked; any other dialog is left
                // alone.
                if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_ok) != null) {
                    // first run: accept the privacy dialog as a user would
                    System.out.println("start: accepting the privacy dialog");
                    dialog.findViewById(R.id.tv_ok).performClick();
                }
                next = Shadows.shadowOf(front).getNextStartedActivity();
            }
        }
        // No activity was built, so there is nothing to print or draw.
        if (front == null) {
            return;
        }
        View root = front.getWindow().getDecorView();
        System.out.println("screen: " + front.getClass().getName());
        printTexts(root);
        // Measures and lays out the decor view at exactly 1080 by 1920, so the drawing matches the
        // bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills with white first, so areas that no view paints are not transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The path is relative to the working directory, and the write fails if it has no target
        // directory.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Skips hidden views together with their whole subtree; INVISIBLE and GONE both count as
     * hidden.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
