package com.torvevo.jurong.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.Screens;
import com.tj.tjbase.bean.SharedUser;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.api.FindServiceApi;
import com.torvevo.jurong.ui.find.bean.AppFindServiceResultBean;
import com.torvevo.jurong.ui.find.bean.ServiceDetail;
import com.torvevo.jurong.ui.miniprogram.MiniProgramUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;

import standin.server.Backend;

/** The services tab and its screens, against the stand-in server's services area. */
@RunWith(RobolectricTestRunner.class)
public class FindServiceTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static void type(int id, String text) {
        ((TextView) Screens.inDialog(id)).setText(text);
    }

    /** Job 6: the identity dialog checks phone and ID number, the token is fetched once and the user is marked as checked */
    @Test
    public void miniProgramChecksIdentityOnce() throws Exception {
        Screens.login(9106, "13900000006");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppFindServiceResultBean<ServiceDetail> bean = new Gson().fromJson(Backend.answer(cb -> FindServiceApi.getServiceDetail(4, cb)),
                new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                }.getType());
        MiniProgramUtil.getInstance().openMiniProgram(new WeakReference<>(host), bean.getData());
        type(R.id.edt_real_name, "张三");
        type(R.id.edt_phone, "1390000");
        type(R.id.edt_real_number, "32118319900101123X");
        Screens.inDialog(R.id.tv_ok).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_phone, "13900000006");
        type(R.id.edt_real_number, "3211831990010112");
        Screens.inDialog(R.id.tv_ok).performClick();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_real_number, "32118319900101123X");
        Screens.inDialog(R.id.tv_ok).performClick();
        Backend.await(() -> Screens.inDialog(R.id.tv_ok) == null);
        assertTrue(new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo().isIdentityAuth());

        // 认证过的会员不再弹窗，直接取令牌启动
        ShadowToast.reset();
        MiniProgramUtil.getInstance().openMiniProgram(new WeakReference<>(host), bean.getData());
        Backend.await(() -> false);
        assertNull(Screens.inDialog(R.id.tv_ok));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
