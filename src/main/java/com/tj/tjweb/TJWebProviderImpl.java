/*
 * Routed implementation of the web module's provider. Each launch method builds an explicit Intent
 * for one of the module's screens, stores the URL or ids under the extra keys that screen reads,
 * and starts it from the given context. launchWeb0103result starts nothing: it posts the message
 * on the REFRESH_WEB0103 bus channel, where an open WebActivity receives it and passes it to its
 * page. launchWebLinkFragment only creates a fragment, and the caller has to attach it.
 */
package com.tj.tjweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjweb.TJWebProvider;
import com.tj.tjweb.event.TjWebEvent;
import com.torvevo.jurong.ui.web.WebLinkActivity;

/**
 * The router resolves this implementation by the RoutePath.TJ_WEB path.
 */
@Route(path = RoutePath.TJ_WEB)
public class TJWebProviderImpl implements TJWebProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchWebActivity(Context context, String url) {
        Intent intent=new Intent(context, WebActivity.class);
        // WebActivity reads "loadUrl". If the value is null or empty, it shows a toast and
        // finishes.
        intent.putExtra("loadUrl", url);
        context.startActivity(intent);
    }

    @Override
    public void launchWebActivityForResult(Context context, String url,int code) {
        // The context is cast to Activity when starting, so a non-Activity context throws
        // ClassCastException.
        Intent intent=new Intent(context, WebActivity.class);
        intent.putExtra("loadUrl", url);
        ((Activity)context).startActivityForResult(intent,code);
    }

    @Override
    public void launchWebActivity(Context context, String url, String townsmanToken) {
        Intent intent=new Intent(context, WebActivity.class);
        intent.putExtra("loadUrl", url);
        // WebActivity later passes this token to the message board module when page script asks
        // for it.
        intent.putExtra("townsmanToken", townsmanToken);
        context.startActivity(intent);
    }

    @Override
    public void launchWebBoxActivity(Context context, String title, String richText) {
        Intent intent = new Intent(context, WebBoxActivity.class);
        intent.putExtra(WebBoxActivity.EXTRA_TITLE, title);
        intent.putExtra(WebBoxActivity.EXTRA_RICH_TEXT, richText);
        context.startActivity(intent);
    }

    @Override
    public void launchWebLinkActivity(Context context, int id, int fromFlag, int cId) {
        Intent intent = new Intent(context, WebLinkActivity.class);
        intent.putExtra(WebLinkActivity.EXTRA_ID, id);
        intent.putExtra(WebLinkActivity.EXTRA_fromFlag, fromFlag);
        intent.putExtra(WebLinkActivity.EXTRA_cId, cId);
        context.startActivity(intent);
    }

    @Override
    public Fragment launchWebLinkFragment(String url) {
        return WebLinkFragment.newInstance(url);
    }

    @Override
    public void launchWeb0103result(Activity context, String msg) {
        // Any WebActivity observing this channel forwards msg to its page through
        // setScanedMessage.
        LiveEventBus.get(TjWebEvent.REFRESH_WEB0103, String.class).post(msg);
    }
}
