/*
 * Static helpers that each build one Glide request from a URL string or a drawable resource id and
 * load it into an ImageView. They differ in placeholder and error drawables, crop, shape
 * transformation and animation. Most of them skip Glide's memory cache while caching both the
 * source and the transformed result on disk, so a repeat load is decoded again from disk rather
 * than reused from memory. Shaped variants put CenterCrop before the shape transform, so the
 * rounding, circle or blur is applied to the already cropped bitmap.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tj.tjbase.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {

    /**
     * 活动界面
     */
    public static void loaderActImage(ImageView iv, String uri) {
        // Only a null view is filtered out; a null uri is still handed to Glide, which then shows
        // the error drawable because no fallback is set.
        if (iv != null) {
            // Unlike the other loaders, this keeps Glide's default memory caching and animation.
            // The same drawable serves as placeholder and error image, so a failed load looks like
            // one still pending.
            Glide.with(iv.getContext())
                    .load(uri)
                    .error(R.mipmap.tjbase_default_bg)
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .into(iv);
        }
    }

    /**
     * 加载普通ImageView
     */
    public static void loadImage(ImageView iv, String uri) {
        // The options are built before the null check. They centre-crop the result, show the
        // default background while loading and turn off the transition, so the image replaces the
        // placeholder at once.
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate();
        if (iv != null) {
            // apply merges the options above into this request. With skipMemoryCache(true) and
            // DiskCacheStrategy.ALL, each call reads from disk or network and keeps both the
            // download and the cropped result on disk.
            Glide.with(iv.getContext())
                    .load(uri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .into(iv);
        }
    }

    /**
     * 加载圆图 ImageView
     */
    public static void loadCircleImage(ImageView iv, String uri) {
        if (iv != null) {
            // CircleCrop clips the image to the largest centred circle, and the square placeholder
            // is shown until it is ready. No error drawable is set.
            Glide.with(iv.getContext())
                    .load(uri)
                    .placeholder(R.mipmap.tjbase_default_bg_1_1)
                    .transform(new CircleCrop())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(iv);
        }
    }

    /**
     * 加载圆图 ImageView
     */
    public static void loadCircleImage(ImageView imageView, String uri, int placehodler) {
        // Same as the two-argument overload, but the caller supplies the placeholder resource id
        // and dontAnimate is not applied.
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(uri)
                    .placeholder(placehodler)
                    .transform(new CircleCrop())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * drawable加载图片
     */
    public static void loadImage(ImageView iv, int resId) {
        // Mirrors loadImage(ImageView, String) with the same crop, placeholder and cache settings,
        // but loads a drawable resource id.
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate();
        if (iv != null) {
            Glide.with(iv.getContext())
                    .load(resId)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .into(iv);
        }
    }

    /**
     * Glide 批轮圆角
     */
    public static void loaderRoundImageLeftRightT(String uri, ImageView imageView, int radius) {
        // There is no null guard here, so imageView must be non-null because its context is read
        // first. GlideRoundTransform receives the radius and a third argument of 3, and the
        // Context overload below passes the same values.
        Glide.with(imageView.getContext())
                .load(uri)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius, 3))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Glide 批轮圆角
     */
    public static void loaderRoundImage(String uri, ImageView imageView, int radius) {
        // Same as the String-first loaderRoundImageLeftRightT, but GlideRoundTransform gets only
        // the context and radius. imageView must likewise be non-null.
        Glide.with(imageView.getContext())
                .load(uri)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载圆图
     */
    public static void loadUserPhotoCircleImage(ImageView imageView, String uri) {
        if (imageView != null) {
            // bitmapTransform creates options holding only CircleCrop. The default-avatar
            // placeholder and cache settings are chained on after it.
            Glide.with(imageView.getContext())
                    .load(uri)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.defaultavatar)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 加载模糊ImageView
     */
    public static void loadBlur(ImageView iv, String uri) {
        if (iv != null) {
            // BlurTransformation is given radius 25 and sampling 3, so the bitmap is scaled to a
            // third before blurring. Centre-cropping first means only the part that will be shown
            // is blurred.
            Glide.with(iv.getContext())
                    .load(uri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), new BlurTransformation(25, 3))
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .into(iv);
        }
    }

    /**
     * Glide 批轮圆角
     */
    public static void loaderHanldeRoundImage(String uri, ImageView imageView) {
        if (imageView != null) {
            // Every setting lives in one RequestOptions. The later transform call sets CenterCrop
            // followed by RoundedCorners with a fixed 6-pixel radius, and it takes the place of
            // the single centerCrop set earlier for bitmaps.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .error(R.mipmap.tjbase_default_round_bg)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), new RoundedCorners(6))
                    .priority(Priority.NORMAL);
            Glide.with(imageView.getContext())
                    .load(uri)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载普通ImageView
     */
    public static void loaderImage(Context context, String uri, ImageView iv) {
        // Only context is checked, and iv goes straight to into. Glide.with(context) binds the
        // request to that context, so with an Activity context the load is paused and cleared
        // along with that activity.
        if (context != null) {
            Glide.with(context)
                    .load(uri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.tjbase_default_bg)
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .dontAnimate()
                    .into(iv);
        }
    }

    /**
     * 加载图片，使用圆角占位图
     */
    public static void loaderRoundImage(Context context, String uri, ImageView imageView) {
        // Same as loaderImage(Context, String, ImageView), but the rounded default background is
        // both placeholder and error image. The loaded image itself gets no rounding transform.
        if (context != null) {
            Glide.with(context)
                    .load(uri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.tjbase_default_round_bg)
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Glide 批轮圆角
     */
    public static void loaderHanldeRoundImage(Context context, String uri, ImageView imageView, int radius) {
        // The caller's radius goes to GlideRoundTransform after CenterCrop, with rounded
        // placeholder and error drawables.
        if (context != null) {
            Glide.with(context)
                    .load(uri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), new GlideRoundTransform(context, radius))
                    .error(R.mipmap.tjbase_default_round_bg)
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Glide 批轮圆角
     */
    public static void loaderRoundImageLeftTB(Context context, String uri, ImageView imageView, int radius) {
        // Differs from the neighbouring overloads only in the third GlideRoundTransform argument,
        // which is 5 here.
        if (context != null) {
            Glide.with(context)
                    .load(uri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), new GlideRoundTransform(context, radius, 5))
                    .error(R.mipmap.tjbase_default_round_bg)
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Context counterpart of the String-first loaderRoundImageLeftRightT. It uses the same radius
     * and 3, but guards on the context instead of the view.
     */
    public static void loaderRoundImageLeftRightT(Context context, String uri, ImageView imageView, int radius) {
        if (context != null) {
            Glide.with(context)
                    .load(uri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), new GlideRoundTransform(context, radius, 3))
                    .error(R.mipmap.tjbase_default_round_bg)
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .into(imageView);
        }
    }


}
