/*
 * Two static helpers for sharing content. handleShare builds a share utility from a ShareBean's
 * link, title, text and image, then shares to the chosen platform. loadAddScoreByshareContent asks
 * the server to award points for a share and shows the points it gets back. The two helpers share
 * no state.
 */
package com.tj.tjbase.function.handler;

import android.app.Activity;
import android.content.Context;

import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.ShareBean;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.xutils.common.Callback;

public class ShareHandler {

    public static void handleShare(SHARE_MEDIA share_media, Activity activity, ShareBean shareBean, ShareUtilCallBack shareUtilCallBack) {
        // When the bean or the activity is null, nothing is shared and a toast asks for the data
        // to be set up.
        if (null != shareBean && null != activity) {
            // Arguments are passed in this order: content URL, title, content text, image URL; the
            // callback gets the share results.
            UMShareUtil mUMShareUtil = new UMShareUtil(shareUtilCallBack, activity, shareBean.getContentUrl(), shareBean.getTitle(), shareBean.getContent(), shareBean.getShareImgUrl());
            mUMShareUtil.shareDialogClick(share_media);
        } else {
            ToastUtils.showToast("请初始化相关数据");
        }
    }

    public static void loadAddScoreByshareContent(final Context context, int contentID, int type, String contentTitle) {
        final User user = User.getInstance();
        // Needs both the static login check and the instance's own login flag, plus a non-zero
        // type; a type of 0 means no request is sent at all.
        if (User.isAlreadyLogined() && user.isLogined() && type != 0) {
            BaseApi.addScoreByshareContent(user.getUserId(), contentID, contentTitle, type, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The points are parsed from the raw response text and shown with the
                    // share_content string resource, which is read from the context captured when
                    // the call started.
                    String pointValue = BaseJsonParser.getPoints(result);
                    ToastUtils.showToastCustom(context.getString(R.string.share_content), pointValue);
                }

                // Errors, cancellation and completion do nothing, so a failed request shows the
                // user nothing.
                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

}
