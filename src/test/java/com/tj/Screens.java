package com.tj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** Opening the screens the app starts, and finding views in its dialogs, in the services modules' tests. */
public class Screens {

    /** Logs a user in as the login screen stores it (SharedUser); phone "" = no bound phone */
    public static void login(int userId, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("username", "张三");
        user.addProperty("phone", phone);
        user.addProperty("isLogined", true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(new Gson().fromJson(user, User.class));
    }

    /** Logs the member out of both places the login screen keeps it (User and SharedUser) */
    public static void logout() {
        User.getInstance().clearUserInfo();
        new SharedUser(RuntimeEnvironment.getApplication()).clearUserInfo();
    }

    /** A plain screen to start the modules from */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A screen that shows the fragment */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The intent of the next screen started, checked to be of the given class */
    public static Intent started(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen started, created and shown */
    public static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup();
    }

    /** Row i of a list, laid out first */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The data of a list's BRVAH adapter */
    public static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Lets the next debounced click through: ClickUtils' global 1 s debounce is lifted by a delayed
     * runnable, which an earlier test's reset looper never runs
     */
    public static void pause() throws ReflectiveOperationException {
        Field enabled = ClickUtils.OnDebouncingClickListener.class.getDeclaredField("mEnabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Clicks a view bound by xUtils' @Event, which drops a click within 300 ms (real time) of the last one on any screen */
    public static void clickEvent(View view) throws InterruptedException {
        Thread.sleep(310);
        view.performClick();
    }

    /** A view of the newest shown dialog that has it, null when none has */
    public static <V extends View> V inDialog(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            V view = dialogs.get(i).findViewById(id);
            if (view != null && dialogs.get(i).isShowing()) {
                return view;
            }
        }
        return null;
    }
}
