/*
 * Defines the cells of the share sheet. Each has a label string resource, an icon drawable and an
 * optional SHARE_MEDIA. A null media marks a custom cell that DialogShare passes to
 * onCustomItemClick rather than sharing.
 */
package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享弹窗的菜单项：第三方平台（带 SHARE_MEDIA）与自定义项（新闻卡片、字号、复制链接）
 */
public enum ShareEnum {
    /**
     * A null media makes this a custom cell rather than a platform.
     */
    NEWS_CARD(R.string.basesharelibrary_news_card, R.drawable.basesharelibrary_ic_news_card, null),
    QQ(R.string.basesharelibrary_qq, R.drawable.basesharelibrary_ic_qq, SHARE_MEDIA.QQ),
    WECHAT(R.string.basesharelibrary_wechat, R.drawable.basesharelibrary_ic_wechat, SHARE_MEDIA.WEIXIN),
    WECHAT_CIRCLE(R.string.basesharelibrary_wechat_circle, R.drawable.basesharelibrary_ic_wechat_circle, SHARE_MEDIA.WEIXIN_CIRCLE),
    SINA(R.string.basesharelibrary_sina, R.drawable.basesharelibrary_ic_sina, SHARE_MEDIA.SINA),
    FONT_SIZE(R.string.basesharelibrary_font_size, R.drawable.basesharelibrary_ic_font_size, null),
    COPY_LINK(R.string.basesharelibrary_copy_link, R.drawable.basesharelibrary_ic_copy_link, null);

    /**
     * A string resource id, passed to TextView.setText.
     */
    private final int name;
    /**
     * A drawable resource id, drawn above the cell's label.
     */
    private final int icon;
    private final SHARE_MEDIA media;

    ShareEnum(int name, int icon, SHARE_MEDIA media) {
        this.name = name;
        this.icon = icon;
        this.media = media;
    }

    public int getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * 第三方平台；自定义项为 null
     */
    public SHARE_MEDIA getMedia() {
        return media;
    }
}
