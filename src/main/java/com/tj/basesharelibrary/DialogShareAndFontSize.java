/*
 * Extends the share sheet so that its three custom cells (font size, copy link, news card) each
 * call their own method on a ShareAndFontSizeUtilCallBack.
 */
package com.tj.basesharelibrary;

import android.app.Activity;

import java.util.List;

/**
 * 分享与字号弹窗：分享弹窗另含字号、复制链接、新闻卡片
 */
public class DialogShareAndFontSize extends DialogShare {

    public DialogShareAndFontSize(Activity activity, List<ShareEnum> shareEnums, ShareAndFontSizeUtilCallBack callBack) {
        super(activity, shareEnums, callBack);
    }

    @Override
    protected void onCustomItemClick(ShareEnum shareEnum) {
        // The cast holds because the only constructor accepts a ShareAndFontSizeUtilCallBack.
        ShareAndFontSizeUtilCallBack callBack = (ShareAndFontSizeUtilCallBack) this.callBack;
        switch (shareEnum) {
            case FONT_SIZE:
                callBack.fontSizeChange();
                break;
            case COPY_LINK:
                callBack.copyLink();
                break;
            case NEWS_CARD:
                callBack.newsCard();
                break;
            // Platform cells never arrive here, because onItemClick only routes cells with null
            // media.
            default:
                break;
        }
    }
}
