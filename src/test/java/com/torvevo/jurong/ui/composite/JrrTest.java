/*
 * Drives the townsman sign-in form and the townsman home in Robolectric, with every request
 * answered by Backend. form() hosts the sign-in fragment in a bare activity. The first test enters
 * a phone, asks for a code, logs in, then builds the home from the intent that login started and
 * checks its list and two entries. The second test feeds bad input one step at a time and checks
 * each refusal. toast() waits for each toast because the answers arrive asynchronously, so
 * assertions run only after the shown text has changed.
 */
package com.torvevo.jurong.ui.composite;

import static com.tj.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjjrr.MediaMessageBoardActivity;
import com.tj.tjweb.WebActivity;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.news.NewsRainbowPagingListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Backend;

/**
 * The townsman sign-in (JrrFragment, hosted directly: nothing in the tree starts it) and the townsman home.
 */
@RunWith(RobolectricTestRunner.class)
public class JrrTest {

    @BeforeClass
    public static void backend() {
        // Runs once per class, before any test sends a request, so every call from the screens
        // below has something to answer it.
        Backend.start();
    }

    private static AppCompatActivity form() {
        // A bare AppCompatActivity is enough because the fragment only needs a host with a support
        // fragment manager.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist when the caller's
        // findViewById runs straight after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new JrrFragment()).commitNow();
        return activity;
    }

    private static void toast(String text) throws InterruptedException {
        // Waits until the latest toast matches; the assertEquals after it makes a timed-out wait
        // fail and report the text actually shown.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Job 6: SMS code, login, then the home shows column 1146, the address book page (with the token for its message board) and the message board */
    @Test
    public void smsLoginOpensTheTownsmanHome() throws Exception {
        AppCompatActivity activity = form();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13911461146");
        // Asking for a code starts the countdown, which is why the button is expected to be
        // disabled once the sent toast appears.
        activity.findViewById(R.id.tv_count_down).performClick();
        toast("验证码已发送");
        assertFalse(activity.findViewById(R.id.tv_count_down).isEnabled());
        ((EditText) activity.findViewById(R.id.et_code)).setText("246810");
        // A successful login starts JrrHomeActivity, and the token it got back travels in that
        // intent's "token" extra.
        activity.findViewById(R.id.tv_ok).performClick();
        toast("登录成功");
        Intent home = started(JrrHomeActivity.class);
        assertEquals("jrr-townsman-1", home.getStringExtra("token"));

        // Building the home from the started intent gives it the same extras, so the token reaches
        // the entries clicked below.
        JrrHomeActivity jrr = Robolectric.buildActivity(JrrHomeActivity.class, home).setup().get();
        NewsRainbowPagingListFragment list = (NewsRainbowPagingListFragment) jrr.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The column's rows load asynchronously; anyMatch only runs once at least one row is
        // present.
        Backend.await(() -> list.getViewListData().size() > 0);
        assertTrue(list.getViewListData().stream().anyMatch(row -> "乡贤回乡共话发展".equals(((RainbowBean) row).getTitle())));
        // The address book entry opens a WebActivity whose URL and a separate extra both carry the
        // townsman token.
        jrr.findViewById(R.id.ll_xxms).performClick();
        Intent book = started(WebActivity.class);
        assertEquals("https://portal.example/share/views/address_book.html?token=jrr-townsman-1", book.getStringExtra("loadUrl"));
        // the page's message board call reads it
        assertEquals("jrr-townsman-1", book.getStringExtra("townsmanToken"));
        // The message board entry passes the same token under its own extra key.
        jrr.findViewById(R.id.ll_xxjy).performClick();
        assertEquals("jrr-townsman-1", started(MediaMessageBoardActivity.class).getStringExtra(MediaMessageBoardActivity.Media_TownsmanToken));
    }

    /** A malformed phone or no code is refused here; an unregistered phone gets no code; a wrong code opens no home */
    @Test
    public void unknownPhoneAndWrongCodeStayOnTheForm() throws Exception {
        AppCompatActivity activity = form();
        EditText phone = activity.findViewById(R.id.et_phone);
        // Seven digits, so the format check refuses it before any code is requested.
        phone.setText("1391146");
        activity.findViewById(R.id.tv_count_down).performClick();
        toast("手机号格式不正确！");
        // With the code field still empty, login is refused before any request is sent.
        activity.findViewById(R.id.tv_ok).performClick();
        toast("验证码不能为空！");
        // Well formed but not registered, so the refusal comes back from Backend rather than from
        // the form.
        phone.setText("13800000000");
        activity.findViewById(R.id.tv_count_down).performClick();
        toast("该手机号不是登记的句容人");
        phone.setText("13911461146");
        ((EditText) activity.findViewById(R.id.et_code)).setText("000000");
        activity.findViewById(R.id.tv_ok).performClick();
        toast("验证码错误");
        // Null here shows that none of the four failed attempts started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
