/*
 * Extends the classic pull-to-refresh header. When the theme gives a pull picture URL, that
 * picture is loaded with Glide behind the header's own content.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;

/**
 * 首页下拉刷新头：自定义主题有下拉图片时，以该图片作为刷新头背景
 */
public class ClassicsHeaderByHome extends ClassicsHeader {

    public ClassicsHeaderByHome(Context context) {
        super(context);
        AppThemeBean appThemeBean = AppThemeManager.getInstance().getAppTheme();
        // The theme is read only once, when the header is built, so a theme set later does not
        // change an existing header.
        if (appThemeBean != null && !TextUtils.isEmpty(appThemeBean.getPullPictureUrl())) {
            ImageView background = new ImageView(context);
            background.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Index 0 puts the image under the existing children, so the arrow and text stay on
            // top. MATCH_PARENT together with center-crop makes it fill the header.
            addView(background, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(context).load(appThemeBean.getPullPictureUrl()).into(background);
        }
    }
}
