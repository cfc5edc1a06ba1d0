/*
 * Static entry points that turn an item or an action into a screen. They build Intents for
 * activities in this app, call the route wrappers for web pages, login, votes and baoliao, or show
 * a toast when a type has no screen. Opening content switches on the content type. Commenting and
 * sharing first show a dialog, then call the API or the score handler from the dialog's callbacks.
 * None of the methods keep state between calls.
 */
package com.torvevo.jurong.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Column;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.ui.baoliao.activity.BaoliaoMainListActivity;
import com.torvevo.jurong.ui.bianmin.activity.BianMinMainActivity;
import com.torvevo.jurong.ui.bus.BusMainActivity;
import com.torvevo.jurong.ui.find.AttentionFragment;
import com.torvevo.jurong.ui.home.HomeColumnRainbowMoreActivity;
import com.torvevo.jurong.ui.news.NewsDetailTemplateActivity;
import com.torvevo.jurong.ui.parking.ParkingActivity;
import com.torvevo.jurong.ui.payment.activity.PaymentMainActivity;
import com.torvevo.jurong.ui.rentbike.activity.RentBikeActivity;
import com.torvevo.jurong.ui.setting.TextSizeSetupDialog;
import com.torvevo.jurong.ui.special.newtemplate.SpecialTemplateActivity;
import com.torvevo.jurong.ui.video.activity.TemplateVideoDetailActivity;
import com.torvevo.jurong.ui.weibo.SinaWeiboActivity;
import com.torvevo.jurong.ui.yuedu.activity.YueDuMainActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 应用内的页面跳转
 */
public class OpenHandler {

    /**
     * 按内容类型打开内容：新闻、图集、音频为图文详情页，视频为视频详情页，专题为专题页；其余类型的模块不在本工程中，提示不支持
     */
    public static void openContent(Context context, Content content) {
        // A null content is ignored without a toast.
        if (content == null) {
            return;
        }
        switch (content.getTypeContent()) {
            case NEWS:
            case GALLERY:
            case AUDIO:
                // News, gallery and audio share one detail screen, which gets the id, count id and
                // from flag as extras to load the item.
                Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
                intent.putExtra(NewsDetailTemplateActivity.EXTRA_CID, content.getId());
                intent.putExtra(NewsDetailTemplateActivity.EXTRA_COUNTID, content.getCountID());
                intent.putExtra(NewsDetailTemplateActivity.EXTRA_FROMFLAG, content.getFromFlag());
                context.startActivity(intent);
                break;
            case VIDEO:
                TemplateVideoDetailActivity.launchActivity(context, content);
                break;
            case SPECIAL:
                SpecialTemplateActivity.launchActivity(context, content.getId());
                break;
            default:
                ToastUtils.showToast("暂不支持此类型");
                break;
        }
    }

    /**
     * 打开网页并等待返回（requestCode），打开了网页时返回 true
     */
    public static boolean openWeb(Activity activity, String url, int requestCode) {
        // The requestCode is handed to the web wrapper so the result can be matched when the page
        // returns.
        return TJWebProviderImplWrap.getInstance().launchWebForResult(activity, url, requestCode);
    }

    public static void openWeb(Activity activity, String url) {
        TJWebProviderImplWrap.getInstance().launchWeb(activity, url);
    }

    /**
     * 广告链接
     */
    public static void openAd(Context context, String url) {
        TJWebProviderImplWrap.getInstance().launchWeb(context, url);
    }

    /**
     * 正文字号设置，选好后回调
     */
    public static void openTextSizeSetupDialog(FragmentActivity activity, TextSizeSetupDialog.onTextSizeSetupChangeListener listener) {
        new TextSizeSetupHandler(activity, activity.getSupportFragmentManager(), listener).openTextSizeSetupDialog();
    }

    /**
     * 查看大图，从第 index 张开始
     */
    public static void openImagesActivity(Context context, ArrayList<String> images, int index) {
        // The context is cast to Activity, so callers must pass an Activity. index is the position
        // in images shown first; for example, 2 opens the third image.
        PictureSelectorUtils.getInstance().previewImages((Activity) context, index, images);
    }

    /**
     * 视频链接交给系统的播放器
     */
    public static void openVideoPlayer(Activity activity, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtils.showToast("没有可以播放视频的应用");
        }
    }

    public static void openUserLoginActivity(Context context) {
        TJUserProviderImplWrap.getInstance().launchUserLogin(context);
    }

    /**
     * 投票详情：投票模块不在本工程中，打开投票模块的入口
     */
    public static void openVoteDetailActivity(Context context, int voteId, int type) {
        TJVoteProviderImplWrap.getInstance().launchVoteList(context);
    }

    /**
     * 子栏目：打开该栏目的新闻列表
     */
    public static void openMultipleColumn(Activity activity, Column column) {
        // columnId and columnName are the extra keys HomeColumnRainbowMoreActivity reads for its
        // fragment and its title.
        Intent intent = new Intent(activity, HomeColumnRainbowMoreActivity.class);
        intent.putExtra("columnId", column.getId());
        intent.putExtra("columnName", column.getName());
        activity.startActivity(intent);
    }

    /**
     * 分享内容（QQ、微信、朋友圈、微博），分享成功后按内容类型得积分
     */
    public static void openShareDialog(final Activity activity, final Content content, int type) {
        // Offers four targets. Only shareSuccess reports the share for score, using the content's
        // id, content type and title.
        new DialogShare(activity, Arrays.asList(ShareEnum.QQ, ShareEnum.WECHAT, ShareEnum.WECHAT_CIRCLE, ShareEnum.SINA), new ShareUtilCallBack() {
            @Override
            public void shareSuccess() {
                ToastUtils.showToast("分享成功");
                ShareHandler.loadAddScoreByshareContent(activity, content.getId(), content.getContentType(), content.getTitle());
            }

            @Override
            public void shareFailed() {
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void shareCancel() {
                ToastUtils.showToast("分享取消");
            }
        }).showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
    }

    /**
     * 发表评论
     */
    public static void openCommentPublish(Context context, CommentBean commentBean) {
        openCommentPublish(context, commentBean, null, 0, 0);
    }

    /**
     * 发表评论或回复评论 topCommentId（为空时是评论内容）；发表需登录
     */
    public static void openCommentPublish(final Context context, final CommentBean commentBean, final String topCommentId, int type, int flag) {
        // When the user is not logged in, the login screen opens and no dialog is shown, so the
        // user must start again after logging in.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        final EditText input = new EditText(context);
        // An empty or null topCommentId means a comment on the content rather than a reply. Here
        // it only changes the hint; the id itself is passed to the API as given.
        input.setHint(TextUtils.isEmpty(topCommentId) ? "写评论..." : "回复评论...");
        new AlertDialog.Builder(context)
                .setTitle(commentBean.getTitle())
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发表", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Input is trimmed, so text made only of spaces counts as empty and no
                        // request is sent. The dialog still closes, because the positive button
                        // dismisses it.
                        String text = input.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showToast("评论内容不能为空");
                            return;
                        }
                        Api.addComment(commentBean.getCid(), commentBean.getTypeContent().value(), text, topCommentId, new CallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // Shows the server's message whether the comment was accepted or
                                // not; only failures of the call itself reach onError.
                                ToastUtils.showToast(JsonParser.getResult(result).getMsg());
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                ToastUtils.showToast("评论失败");
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * 打开微信小程序 ghid：没有微信开放平台的应用号，只打开微信，未安装时提示
     */
    public static void startWx(Context context, String ghid) {
        // Asks the package manager for WeChat's launch intent; null means no launchable WeChat is
        // installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("请先安装微信");
        }
    }

    /**
     * 爆料详情：爆料模块不在本工程中，打开爆料模块的入口
     */
    public static void openBaoliaoDetailActivity(Context context, int id) {
        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(context);
    }

    public static void openBus(Context context) {
        context.startActivity(new Intent(context, BusMainActivity.class));
    }

    /**
     * 以下服务的模块不在本工程中，提示不支持
     */
    public static void openDZSW(Context context) {
        ToastUtils.showToast("暂不支持此类型");
    }

    public static void openQJMZ(Context context) {
        ToastUtils.showToast("暂不支持此类型");
    }

    /**
     * 栏目的内容列表
     */
    public static void openMultipleContent(Context context, Column column) {
        Intent intent = new Intent(context, HomeColumnRainbowMoreActivity.class);
        intent.putExtra("columnId", column.getId());
        intent.putExtra("columnName", column.getName());
        context.startActivity(intent);
    }

    /**
     * 发现页宫格：按频道编号（find_channel_names 的顺序）打开相应模块
     */
    public static void openFindItemActivity(Context context, Integer id) {
        // Ids start at 1, so id 1 opens screens[0]. Ids 5 and 6 both map to SinaWeiboActivity,
        // which gets type WEIBO for 5 and TRAFFIC for 6. id must be non-null and from 1 to 9;
        // otherwise unboxing or the array index throws.
        Class<?>[] screens = {BusMainActivity.class, RentBikeActivity.class, ParkingActivity.class, YueDuMainActivity.class,
                SinaWeiboActivity.class, SinaWeiboActivity.class, BianMinMainActivity.class, BaoliaoMainListActivity.class,
                PaymentMainActivity.class};
        Intent intent = new Intent(context, screens[id - 1]);
        if (screens[id - 1] == SinaWeiboActivity.class) {
            intent.putExtra("type", id == 5 ? AttentionFragment.WEIBO : AttentionFragment.TRAFFIC);
        }
        context.startActivity(intent);
    }
}
