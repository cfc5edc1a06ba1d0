/*
 * Loads a web address in an embedded WebView. The address is passed through fragment arguments,
 * and a progress bar is shown until the page reports 100.
 */
package com.tj.tjweb;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tj.tjbase.base.JBaseFragment;

/**
 * 在页面里打开一个网址（视频页的报纸栏目），链接都在本页内打开
 */
public class WebLinkFragment extends JBaseFragment {

    private static final String URL = "url";

    /**
     * Stores the address in the arguments bundle, so the fragment keeps it when the system
     * recreates it.
     */
    public static WebLinkFragment newInstance(String url) {
        WebLinkFragment fragment = new WebLinkFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjweb_fragment_web_link;
    }

    @Override
    protected void initEventAndData() {
        final ProgressBar progressBar = findViewById(R.id.progress_bar);
        WebView web = findViewById(R.id.webview);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible while progress is below 100 and is hidden at 100, for
                // example at 100 after a load that reported 40 and 80 on the way.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // Reads the address stored by newInstance.
        web.loadUrl(getArguments().getString(URL));
    }
}
