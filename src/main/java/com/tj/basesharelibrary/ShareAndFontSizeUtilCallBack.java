/*
 * Callback for DialogShareAndFontSize: share results plus one method for each of its three custom
 * cells.
 */
package com.tj.basesharelibrary;

/**
 * 分享与字号弹窗回调：分享结果，另含字号、复制链接、新闻卡片的点击
 */
public interface ShareAndFontSizeUtilCallBack extends ShareUtilCallBack {
    void fontSizeChange();

    void copyLink();

    void newsCard();
}
