/*
 * Gives other modules one entry point for opening web pages without a compile-time dependency on
 * the web module. The single instance is built lazily by the holder class, and its constructor
 * asks ARouter to inject tjWebProvider. Each launch method forwards to that provider and catches
 * exceptions, so with no web module present the calls do nothing except print a stack trace.
 */
package com.tj.tjbase.route.tjweb.wrap;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweb.TJWebProvider;

/**
 * @描述 网页模块对外提供的内容。
 */
public class TJWebProviderImplWrap {

    private TJWebProviderImplWrap() {
        // This runs once per process, because the holder creates the only instance.
        ARouter.getInstance().inject(this);
    }

    public static TJWebProviderImplWrap getInstance() {
        return TJWebProviderImplWrapHolder.instance;
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so creation is lazy and
     * happens once even with concurrent callers.
     */
    private static final class TJWebProviderImplWrapHolder {

        private static final TJWebProviderImplWrap instance = new TJWebProviderImplWrap();

    }

    // 由 ARouter 注入
    TJWebProvider tjWebProvider;

    /**
     * 打开网页
     */
    public void launchWeb(Context context, String url) {
        try {
            // A null provider throws NullPointerException here, and the catch turns that into a
            // no-op.
            tjWebProvider.launchWebActivity(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开网页，带上居民的 townsmanToken（网页拉起留言板时用）
     */
    public void launchWeb(Context context, String url, String townsmanToken) {
        try {
            tjWebProvider.launchWebActivity(context, url, townsmanToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开网页并等待返回（requestCode），打开了时返回 true
     */
    public boolean launchWebForResult(Context context, String url, int requestCode) {
        try {
            tjWebProvider.launchWebActivityForResult(context, url, requestCode);
            // true only means the provider call returned normally; false covers a missing provider
            // or any exception the provider threw.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 显示一段富文本
     */
    public void launchWebBox(Context context, String title, String richText) {
        try {
            tjWebProvider.launchWebBoxActivity(context, title, richText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchWebLinkActivity(Context context, int id, int fromFlag, int cId) {
        try {
            tjWebProvider.launchWebLinkActivity(context, id, fromFlag, cId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有实现时返回 null（调用方改用自己的空白页）
     */
    public Fragment launchWebLinkFragment(String url) {
        // This checks for null instead of catching, so exceptions thrown by the provider itself
        // reach the caller.
        if (null != tjWebProvider) {
            return tjWebProvider.launchWebLinkFragment(url);
        }
        return null;
    }
}
