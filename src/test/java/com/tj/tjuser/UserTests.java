package com.tj.tjuser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.Backend.answer;

import android.app.Activity;
import android.content.Intent;

import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps: an account of a test's own, logged in as the login screen does it, and the screen the app opens next.
 */
class UserTests {

    /** registers phone (password "pw") and logs in with it */
    static User newUser(String phone) throws Exception {
        answer(cb -> UserApi.getAuthCode(phone, "jurong", 0, cb));
        answer(cb -> UserApi.memberRegister(phone, "pw", "jurong", UserLoginTest.SMS_CODE, "", cb));
        return login(phone, "pw");
    }

    static User login(String phone, String password) throws Exception {
        User user = UserJsonParser.memberLogin(answer(cb -> UserApi.memberLogin(phone, password, cb)));
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
        return user;
    }

    /** the activity that from started last, which must be a type */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
