/*
 * Shows the signed-in user's name and phone from the User singleton. Tapping the phone row starts
 * UserModifyPhoneActivity for a result. On return, the phone is redrawn from User only when the
 * result is OK and carries isBindSuc set to true.
 */
package com.tj.tjuser;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 个人信息：昵称和手机号；点手机号去绑定（更换）手机，绑定成功后显示新号码
 */
public class UserPersonalSettingsActivity extends JBaseActivity {
    /**
     * Request code that ties the returning result to the phone screen.
     */
    private static final int REQUEST_BIND_PHONE = 1;
    private TextView tv_phone;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_personal_settings;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_username)).setText(User.getInstance().getUsername());
        tv_phone = findViewById(R.id.tv_phone);
        showPhone();
        findViewById(R.id.rl_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, UserModifyPhoneActivity.class), REQUEST_BIND_PHONE);
            }
        });
    }

    private void showPhone() {
        User user = User.getInstance();
        // An account with no bound phone shows a fixed placeholder instead of a number.
        tv_phone.setText(user.isBindPhone() ? user.getPhone() : "未绑定");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑定成功时 UserModifyPhoneActivity 已保存新号码
        if (requestCode == REQUEST_BIND_PHONE && resultCode == RESULT_OK && data != null && data.getBooleanExtra("isBindSuc", false)) {
            // Any other request code, a non-OK result, a null intent or a false isBindSuc leaves
            // the shown number unchanged.
            showPhone();
        }
    }
}
