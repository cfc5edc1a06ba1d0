/*
 * Declares one entry that opens a news card screen from a ShareCardBean, through the provider at
 * RoutePath.TJ_SHARE.
 */
package com.tj.tjbase.route.tjshare;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

/**
 * 分享模块（新闻卡片）对外提供的内容（路由 RoutePath.TJ_SHARE）。
 */
public interface TJShareProvider extends IBaseProvider {

    void launchNewsCardActivity(Context context, ShareCardBean shareCardBean);
}
