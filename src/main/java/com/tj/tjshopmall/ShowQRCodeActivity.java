/*
 * Shows a coupon's QR code. The image URL, title and description come from intent extras, and the
 * logged-in user's name and round avatar are shown with them. Everything is filled in once in
 * findview, and the toolbar's back icon closes the screen.
 */
package com.tj.tjshopmall;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 优惠券二维码显示页面
 */

public class ShowQRCodeActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private ImageView iv_image, iv_qr_code;
    private TextView tv_username, tv_title, tv_info;
    //跳转参数标签
    public static final String CODEURL = "codeurl";
    /**
     * Together with CODEURL, the extra keys a caller uses for the coupon title and description.
     */
    public static final String TITLE = "title";
    public static final String INFO = "info";
    private String codePic; //codeurl
    private String title;//title
    private String info; //info

    @Override
    protected int getLayout() {
        return R.layout.activity_show_q_r_code;
    }

    @Override
    protected void initEventAndData() {
        findview();
        loadData();
        initClick();
    }

    private void findview() {
        //优惠券相关
        Intent intent = getIntent();
        // With no intent, all three values stay null.
        if (intent != null) {
            codePic = intent.getStringExtra(CODEURL);
            title = intent.getStringExtra(TITLE);
            info = intent.getStringExtra(INFO);
        }

        wrapToolbar = findViewById(R.id.wrapToolbar);
        iv_image = findViewById(R.id.iv_image);
        tv_username = findViewById(R.id.tv_username);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        tv_title = findViewById(R.id.tv_titles);
        tv_info = findViewById(R.id.tv_info);
        wrapToolbar.setMainTitle("优惠券二维码");
        //个人用户信息
        User loginEntity = User.getInstance();
        // The user row is filled only when User.getInstance returns an object.
        if (loginEntity != null) {
            tv_username.setText(loginEntity.getUsername());
            GlideUtils.loadUserPhotoCircleImage(iv_image, loginEntity.getPhotoUrl());
        }
        // A null or empty URL skips the image load, leaving the view as the layout defines it.
        if (!TextUtils.isEmpty(codePic)) {
            GlideUtils.loadImage(iv_qr_code, codePic);
        }
        // Title and info are set even when missing; a TextView shows a null value as empty text.
        tv_title.setText(title);
        tv_info.setText(info);
    }

    private void initClick() {

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    private void loadData() {

    }


}
