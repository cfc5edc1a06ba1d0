/*
 * Share-result callback that also receives taps on custom cells, such as NEWS_CARD, from
 * DialogShare.
 */
package com.tj.basesharelibrary;

/**
 * 分享结果回调，另含自定义菜单（新闻卡片等）的点击
 */
public interface ShareUtilCustomMeanCallBack extends ShareUtilCallBack {
    void customMenu(ShareEnum shareEnum);
}
