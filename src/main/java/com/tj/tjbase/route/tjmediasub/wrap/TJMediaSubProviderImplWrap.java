/*
 * Gives the process one facade over the media account module. The first getInstance call loads the
 * nested holder, and its constructor has ARouter inject tjMediaSubProvider once; every later call
 * reuses that field. The launch methods forward their arguments unchanged, except
 * launchMediaDetailActivity, which fixes topTag. Each launch method swallows any exception, so
 * with no provider it prints a stack trace and opens nothing. The view holder lookup checks for
 * null instead and hands back null.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * @描述 媒体号模块对外提供的内容。
 */
public class TJMediaSubProviderImplWrap {

    private TJMediaSubProviderImplWrap() {
        // Injection happens only here, so the provider is fixed from the first getInstance call
        // onward.
        ARouter.getInstance().inject(this);
    }

    public static TJMediaSubProviderImplWrap getInstance() {
        return TJMediaSubProviderImplWrapHolder.instance;
    }

    private static final class TJMediaSubProviderImplWrapHolder {

        private static final TJMediaSubProviderImplWrap instance = new TJMediaSubProviderImplWrap();

    }

    // 由 ARouter 注入
    TJMediaSubProvider tjMediaSubProvider;

    /**
     * 媒体号详情（topTag 为 0）
     */
    public void launchMediaDetailActivity(Context context, int id) {
        try {
            // This overload takes no topTag; the provider's three-argument method receives a
            // literal 0.
            tjMediaSubProvider.launchMediaDetailActivity(context, id, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaMessageBoardActivity(Context context, int id, String name, String url) {
        try {
            // The message board and the leaving message launchers take the same id, name and url
            // arguments, but each goes to its own provider method.
            tjMediaSubProvider.launchMediaMessageBoardActivity(context, id, name, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaLeavingMessageActivity(Context context, int id, String name, String url) {
        try {
            tjMediaSubProvider.launchMediaLeavingMessageActivity(context, id, name, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaMoreSubActivity(Context context) {
        try {
            tjMediaSubProvider.launchMediaMoreSubActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaMyLamActivity(Context context) {
        try {
            tjMediaSubProvider.launchMediaMyLamActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMySubscribeActivity(Context context) {
        try {
            tjMediaSubProvider.launchMySubscribeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaSubHomeActivity(Context context, String name) {
        try {
            // The wrap's name argument is passed as the provider's title parameter.
            tjMediaSubProvider.launchMediaSubHomeActivity(context, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新闻列表里的媒体号推荐行（实现返回的 ViewHolder 类型），没有实现时为 null
     */
    @SuppressWarnings("unchecked")
    public <T extends RecyclerView.ViewHolder> T getNewsListMediaRecommendHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // A null check is used here instead of try/catch, so a missing provider gives the caller
        // null, and the caller has to handle it.
        if (null != tjMediaSubProvider) {
            // The cast to T is unchecked. If the caller's T differs from the provider's holder
            // class, the ClassCastException appears where the result is assigned, not here.
            return (T) tjMediaSubProvider.getNewsListMediaRecommendHolder(layoutInflater, parent);
        }
        return null;
    }
}
