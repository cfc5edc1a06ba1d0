package com.tj.tjshopmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shop tests' helpers: the stored user and merchant as the logins store them, waiting, screen texts, stand-in calls. */
public final class ShopTesting {

    /** Logs in member id as the user login stores a user; phone may be empty (not bound). */
    public static void login(int id, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("username", "会员" + id);
        user.addProperty("phone", phone);
        user.addProperty("registerTime", "2026-01-01");
        user.addProperty("isLogined", true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(new Gson().fromJson(user, User.class));
    }

    /** The merchant login as UserMineSimFragment stores it */
    public static void storeLogin(String storeId) {
        SPUtils.getInstance().put("suserlogin", true);
        SPUtils.getInstance().put("suserinfo", "{\"store_id\":\"" + storeId + "\",\"store_name\":\"店" + storeId + "\"}");
    }

    public static void waitFor(BooleanSupplier done) {
        // up to 10 s of real time: images and answers come from other threads, slower on a busy machine
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void idle(long millis) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks after the app's fast-click interval (Utils.isFastClick reads the real clock) */
    public static void click(View view) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        idle(100);
        assertTrue(view.performClick());
        idle(10);
    }

    /** A screen to start the shop's screens from */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity the app started last, created from its intent */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** All texts shown under view, in order */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first shown TextView under view whose text is text, or null */
    public static TextView find(View view, String text) {
        return find(view, text, View.NO_ID);
    }

    private static TextView find(View view, String text, int skippedId) {
        if (view instanceof TextView && view.isShown() && view.getId() != skippedId
                && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text, skippedId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown view under view with the id, or null */
    public static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the list row (a RecyclerView child) that shows text; a banner's title, which turns with its slides, is not that row */
    public static void clickRow(View screen, String text) {
        View row = find(screen, text, R.id.tv_top_title);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    /** Waits until the screen shows text somewhere */
    public static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
    }

    /** Calls a shop endpoint of the stand-in as another client would (POST form), returns the reply */
    public static String post(String action, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("tj.backend") + action).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
