/*
 * A Glide bitmap transformation that redraws the source through a BitmapShader into a rounded
 * rectangle. The dp radius is converted to pixels once, at construction. equals, hashCode and
 * updateDiskCacheKey all derive from radius and cornerType, so Glide reuses cached results only
 * when both settings match.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角（半径单位 dp）：cornerType 0 四角，3 左上和右上，5 左上和左下
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.tj.tjbase.utils.gilde.GlideRoundTransform";
    public static final int CORNER_ALL = 0;
    public static final int CORNER_TOP = 3;
    public static final int CORNER_LEFT = 5;

    private final float radius;
    private final int cornerType;

    public GlideRoundTransform(Context context, int radius) {
        this(context, radius, CORNER_ALL);
    }

    public GlideRoundTransform(Context context, int radius, int cornerType) {
        // For example, radius 8 on a density-3 screen becomes 24 px.
        this.radius = context.getResources().getDisplayMetrics().density * radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output has the source bitmap's dimensions.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Any cornerType other than 3 or 5 leaves all four corners rounded.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不要圆角的一侧用直角盖住
        if (cornerType == CORNER_TOP) {
            // Repaints from y = radius down to the bottom with the same shader, which squares the
            // two bottom corners.
            canvas.drawRect(0, radius, width, height, paint);
        } else if (cornerType == CORNER_LEFT) {
            // Repaints from x = radius to the right edge, which squares the two right corners.
            canvas.drawRect(radius, 0, width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius
                && ((GlideRoundTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return (ID + radius + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 24f with type 3 gives ID followed by "24.03".
        messageDigest.update((ID + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
