/*
 * Shows an external link page. onCreate reads id, fromFlag and cId from the intent and configures
 * the WebView. loadData then fetches the link record through Api, loads its URL and sets the
 * header title. The nested WebViewClient and WebChromeClient drive a progress bar that fades in
 * when a page starts, follows the load progress and is hidden when the page finishes; navigation
 * stays inside the WebView only for URLs beginning with "http", and downloads are handed to
 * another app. The fetched content is shared state: the share button does nothing until it
 * arrives, and the lazily built share dialog reads its share fields.
 */
package com.torvevo.jurong.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.ui.base.BaseActivity;
import com.torvevo.jurong.utils.L;
import com.torvevo.jurong.utils.ToastTools;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 外链
 */
@ContentView(R.layout.tjweb_activity_web_link)
public class WebLinkActivity extends BaseActivity {
    @ViewInject(R.id.webview)
    private WebView web;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.web_title)
    private TextView titleText;
    private WebSettings settings;
    public static final String TAG = WebLinkActivity.class.getSimpleName();
    /**
     * Intent extra keys read in onCreate; a missing extra gives 0 for the matching field.
     */
    public static String EXTRA_ID = "id";
    public static String EXTRA_fromFlag = "fromFlag";
    public static String EXTRA_cId = "cId";
    private int id;
    private int fromFlag;
    private int cId;
    /**
     * Null until loadData succeeds; onClickShare checks it, while showShareDialog and its
     * callbacks read it without checking.
     */
    private Content content;

    class MyWebViewClient extends WebViewClient {
        /**
         * 开始加载页面
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG,"onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            // Runs on every page start, redirects included, so the bar fades in over 300 ms each
            // time.
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(300);
            progressBar.startAnimation(fadeIn);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 加载页面完毕
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(500);
            progressBar.startAnimation(fadeOut);
            progressBar.setVisibility(View.GONE);
            // The page title is only logged; the header text comes from content in loadData.
            String title = view.getTitle();
            L.i(TAG,"onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from navigating on its own, so only URLs that pass
            // isAvaiableUrl are loaded here; others, such as a "tel:" link, are dropped.
            if (isAvaiableUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    private boolean isAvaiableUrl(String url) {
        boolean isAvaiable = false;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            isAvaiable = true;
        }
        return isAvaiable;
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG,"onReceivedTitle " + title);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is passed straight to the bar.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Hands the origin and callback to Utils, which has to answer the callback for the
            // page's location request to go ahead.
            Utils.askGeolocation(WebLinkActivity.this, origin, callback);
        }
    }

    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Nothing is downloaded in-app; the URL goes to whichever app handles ACTION_VIEW, and
            // a failure such as no matching app is only printed.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        id = getIntent().getIntExtra(EXTRA_ID, 0);
        fromFlag = getIntent().getIntExtra(EXTRA_fromFlag,0);
        cId = getIntent().getIntExtra(EXTRA_cId,0);

        // The client is set before loadData, so the first page load already gets the progress
        // handling.
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Lets HTTPS pages load some HTTP resources; the setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        web.setWebChromeClient(new MyWebChromeClient());
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        loadData();

    }

    @Event(R.id.back)
    private void onClickBack(View view){
        finish();
    }

    @Event(R.id.share)
    private void onClickShare(View view){
        if (content == null){
            return;
        }
        showShareDialog();
    }

    private void loadData() {
        // The request is asynchronous and onSuccess can run after onDestroy.
        Api.getOuterLinkById(id, fromFlag, cId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                content = JsonParser.getOuterLinkById(result);
                // web is null once onDestroy has run, so a late response does not touch a
                // destroyed view.
                if (content != null && web != null){
                    web.loadUrl(content.getLinkUrl());
                    // An empty title keeps whatever text the layout gives the header.
                    if (!TextUtils.isEmpty(content.getTitle())){
                        titleText.setText(content.getTitle());
                    }
                }
            }

            // Errors and cancellations are ignored: content stays null, the page stays blank and
            // the share button does nothing.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Nulling web after destroy is what the web != null check in loadData relies on.
        web.destroy();
        web = null;
        super.onDestroy();
    }

    /**
     * Built on the first share tap and reused, so the callbacks below are created once.
     */
    private DialogShare dialogShare;
    private void showShareDialog(){
        if (dialogShare == null){
            List<ShareEnum> mDatas = new ArrayList<>();
            // NEWS_CARD is the custom entry; picking it calls customMenu instead of a third-party
            // share.
            mDatas.add(ShareEnum.NEWS_CARD);
            mDatas.add(ShareEnum.QQ);
            mDatas.add(ShareEnum.WECHAT);
            mDatas.add(ShareEnum.WECHAT_CIRCLE);
            mDatas.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, mDatas, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum mCustomItem) {
                    // Reads content when the item is picked, building a news card from the share
                    // title, subtitle, publish time, image and share URL.
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(
                            context,
                            new ShareCardBean(content.getShareTitle(),
                                    content.getShareSubTitle(),
                                    content.getPublishTime(),
                                    content.getImgUrl(),
                                    content.getShareUrl())
                    );
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context,"分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context,"分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context,"分享取消");
                }
            });
        }
        // The share fields are read again from content on every show, not only when the dialog is
        // built.
        dialogShare.showDialog(content.getShareTitle(),
                content.getShareSubTitle(),
                content.getShareImg(),
                content.getShareUrl());
    }
}
