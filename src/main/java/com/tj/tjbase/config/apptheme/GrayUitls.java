/*
 * Desaturates images and whole views when the current theme is gray, and picks the toolbar color.
 * Each call checks AppThemeManager afresh and changes nothing when the theme is not gray.
 */
package com.tj.tjbase.config.apptheme;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

/**
 * 灰色主题：灰色主题时把图片、视图去色
 */
public class GrayUitls {

    public static boolean isThemeGrey() {
        return AppThemeManager.getInstance().isGrayTheme();
    }

    /**
     * Saturation 0 maps every color to its gray value. A new filter is built on each call.
     */
    private static ColorMatrixColorFilter grayFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }

    public static void setGray(ImageView imageView) {
        if (imageView != null && isThemeGrey()) {
            // Tints only the image content, not the background. Nothing in this class clears the
            // filter again.
            imageView.setColorFilter(grayFilter());
        }
    }

    /**
     * 整个视图（含子视图）去色
     */
    public static void setViewGray(View view, Context context) {
        if (view != null && isThemeGrey()) {
            Paint paint = new Paint();
            paint.setColorFilter(grayFilter());
            // A hardware layer drawn with the filtered paint grays the view together with all of
            // its children.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * 顶部栏背景色：灰色主题为灰色，否则为主题色
     */
    public static int getGrayBackgroundColor(Context context) {
        return ContextCompat.getColor(context, isThemeGrey() ? R.color.tjbase_gray : R.color.color_theme);
    }

    public static void setTabTextColors(SlidingTabLayout tabLayout, Context context) {
        // Grays the whole tab layout instead of changing the text colors, and only under a gray
        // theme.
        setViewGray(tabLayout, context);
    }
}
