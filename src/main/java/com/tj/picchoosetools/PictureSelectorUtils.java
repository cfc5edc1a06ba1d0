/*
 * Wraps the PictureSelector library for choosing images from the gallery, taking photos and
 * previewing remote images, all loaded through Glide. It is a lazily created singleton with no
 * state of its own. The gallery methods share one base configuration (images only, camera tile, a
 * maximum count) built by openGallery. Results go to the OnResultCallbackListener that is passed
 * in.
 */
package com.tj.picchoosetools;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择工具：从相册选图或拍照（PictureSelector），结果交给 OnResultCallbackListener。
 * Android Q 起结果路径为 LocalMedia.getAndroidQToPath()（沙盒中的副本）
 */
public class PictureSelectorUtils {
    /**
     * Created on the first getInstance call.
     */
    private static PictureSelectorUtils instance;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized PictureSelectorUtils getInstance() {
        if (instance == null) {
            instance = new PictureSelectorUtils();
        }
        return instance;
    }

    /**
     * 从相册选图，最多 maxSelectNum 张，可拍照
     */
    public void seletImage(Activity activity, int maxSelectNum, OnResultCallbackListener<LocalMedia> listener) {
        // Uses the base gallery setup without compression.
        openGallery(activity, maxSelectNum).forResult(listener);
    }

    /**
     * 从相册选图并压缩
     */
    public void seletImageWithCompress(Activity activity, int maxSelectNum, OnResultCallbackListener<LocalMedia> listener) {
        // The same gallery setup as seletImage with compression turned on.
        openGallery(activity, maxSelectNum).isCompress(true).forResult(listener);
    }

    /**
     * 拍照
     */
    public void makePhoto(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        // Opens the camera directly, with no gallery. It uses the same Android Q sandbox copy as
        // the gallery paths.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GLIDE_ENGINE)
                .isAndroidQTransform(true)
                .forResult(listener);
    }

    /**
     * 查看一组网络图片的大图，从第 position 张开始
     */
    public void previewImages(Activity activity, int position, List<String> urls) {
        // Wraps each URL in a LocalMedia with only its path set, so the preview loads it through
        // GLIDE_ENGINE.
        List<LocalMedia> medias = new ArrayList<>();
        for (String url : urls) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            medias.add(media);
        }
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .imageEngine(GLIDE_ENGINE)
                .openExternalPreview(position, medias);
    }

    private PictureSelectionModel openGallery(Activity activity, int maxSelectNum) {
        // Images only, a camera tile in the grid, at most maxSelectNum picks, and results copied
        // into the app sandbox on Android Q.
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GLIDE_ENGINE)
                .maxSelectNum(maxSelectNum)
                .isCamera(true)
                .isAndroidQTransform(true);
    }

    // 选择器的图片加载
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            // Loads the full image without cropping.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers are center-cropped to fill their views.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid thumbnails are center-cropped to fill their cells.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    };
}
