/*
 * Sends one share to a single platform through the UMeng ShareAction. It shares either a web page
 * built from url, title, content and an optional thumbnail, or an image from a bitmap. Which one
 * is sent is decided by whether bitmap is set. Success, failure and cancellation go to an optional
 * ShareUtilCallBack.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：分享网页（链接、标题、描述、缩略图）或一张图片，结果交给 ShareUtilCallBack
 */
public class UMShareUtil {
    private final ShareUtilCallBack callBack;
    private final Activity activity;
    private final String url;
    private final String title;
    private final String content;
    private final String imgUrl;
    /**
     * Not final, because the image constructor assigns it after delegating to the web constructor.
     */
    private Bitmap bitmap;

    public UMShareUtil(ShareUtilCallBack callBack, Activity activity, String url, String title, String content, String imgUrl) {
        this.callBack = callBack;
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
    }

    /**
     * 分享图片（如新闻卡片截图）
     */
    UMShareUtil(ShareUtilCallBack callBack, Activity activity, Bitmap bitmap) {
        // All web fields are left null; shareDialogClick ignores them because bitmap is non-null.
        this(callBack, activity, null, null, null, null);
        this.bitmap = bitmap;
    }

    public void shareDialogClick(SHARE_MEDIA platform) {
        // The field listener is already set here, because field initializers run before any
        // constructor body.
        ShareAction shareAction = new ShareAction(activity).setPlatform(platform).setCallback(shareListener);
        if (bitmap != null) {
            shareAction.withMedia(new UMImage(activity, bitmap));
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(content);
            // TextUtils.isEmpty treats both null and empty as no thumbnail, so the page is shared
            // without one.
            if (!TextUtils.isEmpty(imgUrl)) {
                web.setThumb(new UMImage(activity, imgUrl));
            }
            shareAction.withMedia(web);
        }
        shareAction.share();
    }

    /**
     * Passes the Activity's result on to UMShareAPI for this share.
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    // 回调可为空（只分享不关心结果）
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (callBack != null) {
                callBack.shareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (callBack != null) {
                callBack.shareFailed();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (callBack != null) {
                callBack.shareCancel();
            }
        }
    };
}
