/*
 * Builds a share sheet anchored to the bottom of the screen, with one grid cell per ShareEnum in
 * the given order. showDialog records either web-page fields or a bitmap and then shows the
 * dialog, which is built on the first show and reused afterwards. Tapping a cell dismisses the
 * dialog. A platform cell then shares the content recorded at tap time through a new UMShareUtil,
 * whose results go to callBack. A cell with no SHARE_MEDIA goes to onCustomItemClick instead.
 * initActivityResultSsoHandler passes the host Activity's results on to UMShareAPI.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;

import java.util.Arrays;
import java.util.List;

/**
 * 分享弹窗：按给定顺序列出第三方平台与自定义项。点平台即分享当前内容，结果交给回调；
 * 点自定义项交给 ShareUtilCustomMeanCallBack.customMenu
 */
public class DialogShare {
    protected final Activity activity;
    protected final ShareUtilCallBack callBack;
    /**
     * Fixed at construction, because the grid is built once from this list and never rebuilt.
     */
    private final List<ShareEnum> shareEnums;
    private Dialog dialog;
    private String title;
    private String content;
    private String imgUrl;
    private String url;
    private Bitmap bitmap;

    /**
     * 默认菜单：新闻卡片、QQ、微信、朋友圈、微博
     */
    public DialogShare(Activity activity, ShareUtilCustomMeanCallBack callBack) {
        // Uses a ShareUtilCustomMeanCallBack, so the NEWS_CARD cell (no SHARE_MEDIA) reaches
        // customMenu through onCustomItemClick.
        this(activity, Arrays.asList(ShareEnum.NEWS_CARD, ShareEnum.QQ, ShareEnum.WECHAT, ShareEnum.WECHAT_CIRCLE, ShareEnum.SINA), callBack);
    }

    public DialogShare(Activity activity, List<ShareEnum> shareEnums, ShareUtilCallBack callBack) {
        this.activity = activity;
        this.shareEnums = shareEnums;
        this.callBack = callBack;
    }

    /**
     * 分享网页
     */
    public void showDialog(String title, String content, String imgUrl, String url) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.url = url;
        // Cleared because onItemClick chooses image mode whenever bitmap is non-null, so a bitmap
        // left from an earlier image share would otherwise replace this web share.
        this.bitmap = null;
        show();
    }

    /**
     * 分享图片
     */
    public void showDialog(String title, String content, Bitmap bitmap) {
        // url and imgUrl keep the values of any earlier web call; they are not read here while
        // bitmap is non-null.
        this.title = title;
        this.content = content;
        this.bitmap = bitmap;
        show();
    }

    /**
     * Passes the Activity's result on to UMShareAPI; the host forwards its onActivityResult here.
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 自定义项的点击
     */
    protected void onCustomItemClick(ShareEnum shareEnum) {
        // With a plain ShareUtilCallBack, taps on custom cells do nothing.
        if (callBack instanceof ShareUtilCustomMeanCallBack) {
            ((ShareUtilCustomMeanCallBack) callBack).customMenu(shareEnum);
        }
    }

    private void show() {
        // Built only once, so later showDialog calls just show the same dialog with the same
        // cells.
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = activity.getLayoutInflater().inflate(R.layout.basesharelibrary_dialog_share, null);
        GridLayout grid = view.findViewById(R.id.gl_share_items);
        for (final ShareEnum shareEnum : shareEnums) {
            // Inflated against the grid without attaching it, so the layout's attributes resolve;
            // the params are then replaced before addView.
            TextView item = (TextView) activity.getLayoutInflater().inflate(R.layout.basesharelibrary_item_share, grid, false);
            item.setText(shareEnum.getName());
            // Places the icon above the label.
            item.setCompoundDrawablesWithIntrinsicBounds(0, shareEnum.getIcon(), 0, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(shareEnum);
                }
            });
            // UNDEFINED positions let GridLayout place the cells in list order. Width 0 with
            // column weight 1 makes the cells in a row share its width equally.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            grid.addView(item, lp);
        }
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field, which holds this same dialog once show has stored
                // createDialog's result.
                DialogShare.this.dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A transparent window background lets the inflated layout draw its own background. Bottom
        // gravity and full width make the dialog a bottom sheet.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private void onItemClick(ShareEnum shareEnum) {
        // Dismissed before any branch, so both custom and platform taps close the sheet.
        dialog.dismiss();
        if (shareEnum.getMedia() == null) {
            onCustomItemClick(shareEnum);
            return;
        }
        // Content is read at tap time, so it reflects the latest showDialog call. A non-null
        // bitmap takes priority over the web fields.
        UMShareUtil shareUtil = bitmap != null ? new UMShareUtil(callBack, activity, bitmap)
                : new UMShareUtil(callBack, activity, url, title, content, imgUrl);
        shareUtil.shareDialogClick(shareEnum.getMedia());
    }
}
