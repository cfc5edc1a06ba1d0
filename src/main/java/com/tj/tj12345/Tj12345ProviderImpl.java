/*
 * Registers with ARouter under RoutePath.TJ_12345 and opens the 12345 home list only for a user
 * who is logged in and has a bound phone. A logged-in user without a bound phone gets a toast and
 * is sent to the user info page. A user who is not logged in is sent to login. init does nothing.
 */
package com.tj.tj12345;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tj12345.activity.HomeList12345Activity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tj12345.TJ12345Provider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

@Route(path = RoutePath.TJ_12345)
public class Tj12345ProviderImpl implements TJ12345Provider {
    @Override
    public void init(Context context) {

    }

    /**
     * 进入12345
     */
    @Override
    public void launchtj12345(Context context) {
        if (User.isAlreadyLogined()) {
            if (User.getInstance().isBindPhone()) {
                Intent itext1 = new Intent(context, HomeList12345Activity.class);
                context.startActivity(itext1);
            } else {
                ToastUtils.showToast("请您先手机绑定");
                TJUserProviderImplWrap.getInstance().launchUserInfo(context);
            }

        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }
}
