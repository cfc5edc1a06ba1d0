/*
 * Exposes the JRR module's fragments, a list item holder and its screen launches to other modules
 * through one lazily built singleton. Construction runs ARouter injection, which sets
 * tjJRRProvider from its route path; no other shown code assigns it. Each method forwards to that
 * provider. The two fragment getters fall back to an empty placeholder fragment when the field is
 * null. The holder getter returns null on any exception. The launch methods print and swallow any
 * exception, including the NullPointerException raised when no provider was injected.
 */
package com.tj.tjbase.route.tjjrr.wrap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjjrr.TJJRRProvider;

/**
 * @描述 模块对外提供的内容。
 *
 */
public class TJJRRProviderImplWrap {

    /**
     * Private so that only the holder creates an instance. The inject call must happen here
     * because every method below reads the field it sets.
     */
    private TJJRRProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJJRRProviderImplWrap getInstance() {
        return TJJRRProviderImplWrapHolder.instance;
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the wrapper and its
     * injection are created once, and only when first needed.
     */
    private static final class TJJRRProviderImplWrapHolder {

        private static final TJJRRProviderImplWrap instance = new TJJRRProviderImplWrap();

    }

    // 由 ARouter 注入
    TJJRRProvider tjJRRProvider;

    /**
     * 获取推荐列表主页。
     *
     * @param context
     * @return
     */
    public Fragment getMediaHomeFragment(Context context) {
        // Checked up front instead of caught, so a missing provider still leaves the caller a
        // Fragment to attach. A null returned by the provider itself is passed through as null.
        if (null != tjJRRProvider) {
            return tjJRRProvider.getMediaHomeFragment(context);
        } else {
            return new JBaseEmptyFragment();
        }
    }

    /**
     * 获取关注列表主页。
     *
     * @param context
     * @return
     */
    public Fragment getMediaHomeAttentionFragment(Context context) {
        if (null != tjJRRProvider) {
            return tjJRRProvider.getMediaHomeAttentionFragment(context);
        } else {
            return new JBaseEmptyFragment();
        }
    }

    /**
     * 启动 我的订阅 界面。
     *
     * @param context
     */
    public void launchMySubscribeActivity(Context context) {
        try {
            tjJRRProvider.launchMySubscribeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动 媒体详情 界面。
     *
     * @param context
     * @param mediaId
     */
    public void launchMediaDetailActivity(Context context, int mediaId) {
        // Shortcut for the three-argument form with attentionStatus fixed at 0; it behaves the
        // same way otherwise.
        try {
            tjJRRProvider.launchMediaDetailActivity(context, mediaId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动 媒体详情 界面。
     *
     * @param context
     * @param mediaId
     */
    public void launchMediaDetailActivity(Context context, int mediaId, int attentionStatus) {
        try {
            tjJRRProvider.launchMediaDetailActivity(context, mediaId, attentionStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动 媒体 更多订阅 界面。
     *
     * @param context
     */
    public void launchMediaMoreSubActivity(Context context) {
        try {
            tjJRRProvider.launchMediaMoreSubActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果 Content 对应的业务数据存在的话，就跳转界面。
     *
     * @param context
     * @param content
     */
    public void launchNewsDetailActivity(Context context, BaseContent content) {
        try {
            tjJRRProvider.launchNewsDetailActivity(context, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaSubHomeActivity(Context context, String title) {
        try {
            tjJRRProvider.launchMediaSubHomeActivity(context, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaMyLamActivity(Context context) {
        try {
            tjJRRProvider.launchMediaMyLamActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaLeavingMessageActivity(Context context, String townsmanToken) {
        try {
            tjJRRProvider.launchMediaLeavingMessageActivity(context, townsmanToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回 推荐媒体 Item 界面。
     *
     * @param inflater
     * @param parent
     * @return
     */
    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        try {
            return tjJRRProvider.getNewsListMediaRecommendHolder(inflater, parent);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must handle this null. It is returned both when the provider field is null
            // and when the provider call throws.
            return null;
        }
    }

    public void launchMediaMessageBoardActivity(Context context, String townsmanToken) {
        try {
            tjJRRProvider.launchMediaMessageBoardActivity(context, townsmanToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
