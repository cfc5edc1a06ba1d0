/*
 * Stands in for the anchor-show module behind its router path. All three entry points start the
 * same AnchorShowActivity, and no state is kept.
 */
package com.torvevo.jurong.ui.anchorshow;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * 主播秀模块不在本工程中，本类代替它：每个入口只打开标题为“主播秀”的页面。
 */
@Route(path = RoutePath.TJ_ANCHOR_SHOW)
public class TJAnchorShowProviderImpl implements TJAnchorShowProvider {
    /**
     * There is nothing to set up.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void launcAnchorShowPushHome(Context context) {
        context.startActivity(new Intent(context, AnchorShowActivity.class));
    }

    @Override
    public void launchAnchorPullHomeActivity(Context context) {
        context.startActivity(new Intent(context, AnchorShowActivity.class));
    }

    @Override
    public void launcAnchorPullDetailActivity(Context context, int id) {
        // The id is ignored, so every detail request lands on the same page.
        context.startActivity(new Intent(context, AnchorShowActivity.class));
    }
}
