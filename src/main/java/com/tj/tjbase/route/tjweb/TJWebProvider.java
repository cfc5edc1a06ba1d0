/*
 * Contract of the web module behind RoutePath.TJ_WEB. It holds overloads that open a url,
 * optionally for a result or with an extra token, pages built from rich text or from a link id, a
 * link fragment, and a result call that takes an Activity.
 */
package com.tj.tjbase.route.tjweb;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 网页模块对外提供的内容（路由 RoutePath.TJ_WEB）
 */
public interface TJWebProvider extends IBaseProvider {

    void launchWebActivity(Context context, String url);

    void launchWebActivityForResult(Context context, String url, int code);

    void launchWebActivity(Context context, String url, String townsmanToken);

    void launchWebBoxActivity(Context context, String title, String richText);

    void launchWebLinkActivity(Context context, int id, int fromFlag, int cId);

    Fragment launchWebLinkFragment(String url);

    void launchWeb0103result(Activity context, String msg);
}
