/*
 * Hosts a WebView that loads the URL from the "loadUrl" extra, enables JavaScript, zoom, DOM
 * storage and geolocation, and exposes a bridge to page script under the name "java". loadHost is
 * taken from the starting URL and pageHost is updated at each page start. User info is injected,
 * and scan, message-board and applet requests are honoured, only when the host matches loadHost. A
 * file input stores the WebView's callback, asks for permissions, and offers camera or gallery;
 * each outcome answers the callback with a Uri array or null and then clears it. Scan results
 * arrive over LiveEventBus and are handed to the page.
 */
package com.tj.tjweb;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjjrr.wrap.TJJRRProviderImplWrap;
import com.tj.tjbase.route.tjscan.wrap.TJScanProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjweb.event.TjWebEvent;
import com.tj.tjweb.utils.KeyBoardWorkaround;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集镇网络访问Activity
 */
public class WebActivity extends JBaseActivity {
    private WebView web;
    public static final String TAG = WebActivity.class.getSimpleName();
    private WebSettings settings;
    private JSBridgeInterface bridge;
    /**
     * This is the pending file-chooser callback, kept from onShowFileChooser until the picker
     * result. It is set to null once answered, so the same callback is never answered twice.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    public static final String RESULT = "result";
    /**
     * Holds the first accepted MIME type from the chooser. Only a type containing "image" leads to
     * the photo dialog.
     */
    private String videoImgType;
    public static final String imgType = "image";
    public static final String videoType = "video";
    private String townsmanToken;
    /**
     * The host of the starting URL, used as the reference host for isLoadHost. It stays null if no
     * URL was given.
     */
    private String loadHost;
    private volatile String pageHost;
    private ProgressBar progressBar;
    private WrapToolbar wrapToolbar;


    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web;
    }

    @Override
    protected void initEventAndData() {
        // initView has to run first, because initEvent and the settings below use the views it
        // finds.
        initView();
        initEvent();
        // The bus observer is registered before the bridge exists, which is why its handler checks
        // bridge for null.
        event();
        // webview配置
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        bridge = new JSBridgeInterface(WebActivity.this,web);
        // Page script reaches the bridge as window.java. On API 17 and later, only its methods
        // annotated with @JavascriptInterface can be called from the page.
        web.addJavascriptInterface(bridge, "java");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        //设置将图片调整到合适的大小,，两者合用，就可以是页面自适应布局
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 启用DOM存储
        settings.setDomStorageEnabled(true);
        // Every load goes to the network and ignores cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http subresources.
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start playing without a user tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        web.setWebChromeClient(new MyWebChromeClient());

        Intent intent = getIntent();
        if (intent != null) {
            String loadUrl = intent.getStringExtra("loadUrl");
            townsmanToken = intent.getStringExtra("townsmanToken");
            // A null or empty URL closes the activity after a toast. In that case loadHost stays
            // null and isLoadHost rejects every host.
            if (!TextUtils.isEmpty(loadUrl)) {
                loadHost = Uri.parse(loadUrl).getHost();
                web.loadUrl(loadUrl);
            } else {
                ToastUtils.showToast("没有可供打开的链接");
                finish();
            }
        }else{
            ToastUtils.showToast("没有可供打开的链接");
            finish();
        }
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                onBackPressed();
            }
        });
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                // Returns result code 1000 to a caller that used startActivityForResult and closes
                // at once, skipping web history. The left arrow goes through onBackPressed, which
                // steps back through history first.
                setResult(1000);
                WebActivity.this.finish();
            }
        });
    }

    /**
     * 只有打开的站点的页面能拿到用户信息、调起扫码、留言板和小程序
     */
    private boolean isLoadHost(String host) {
        // Hosts are compared ignoring case. A null loadHost, or a null host passed to
        // equalsIgnoreCase, gives false.
        return loadHost != null && loadHost.equalsIgnoreCase(host);
    }

    private void initView() {
        web = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        KeyBoardWorkaround solver = new KeyBoardWorkaround();
        solver.solve(this);
    }

    @JavascriptInterface
    public void setPath(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("没有视频地址");
        }
    }

    /**
     * 判断是否需要解析的url链接（/tel等开头的不需要解析）
     */
    private boolean isAvaiableUrl(String url) {
        // Only URLs starting with "http" (which includes https) return true. "tel:" URLs open the
        // dialer as a side effect and return false, and any other scheme returns false with no
        // action.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("tel:")) { // 拨号
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
            return false;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            return true;
        }
        return false;
    }

    /**
     * 覆盖webview事件
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records the new page's host at load start, so bridge calls made while the page loads
            // are checked against that page and not the previous one.
            pageHost = Uri.parse(url).getHost();
            progressBar.setVisibility(View.VISIBLE);
            final AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            final AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            if(wrapToolbar!=null&&!TextUtils.isEmpty(title)){
                wrapToolbar.setMainTitle(title);
            }
            // User info is pushed only once a page from the starting host has finished loading.
            if (url != null && isLoadHost(Uri.parse(url).getHost())) {
                bridge.setInfo();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both branches return true, so WebView never follows a link by itself. http(s) URLs
            // are reloaded in this view and every other scheme is dropped; a tel: URL has already
            // opened the dialer inside isAvaiableUrl.
            if (isAvaiableUrl(url)) {
                view.loadUrl(url);
                return true;
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if(wrapToolbar!=null&&!TextUtils.isEmpty(title)){
                wrapToolbar.setMainTitle(title);
            }
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            Utils.askGeolocation(WebActivity.this, origin, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is stored before the checks. Returning true commits the activity to
            // answering it through onReceiveValue.
            mUploadMessage = filePathCallback;
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
                if (fileChooserParams.getAcceptTypes().length > 0) {
                    videoImgType = fileChooserParams.getAcceptTypes()[0];
                    requestCreateDialogPermission();
                }
            }
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // web is destroyed and nulled before super.onDestroy, and onBackPressed checks for null.
        web.destroy();
        web = null;
        super.onDestroy();
    }

    class JSBridgeInterface extends JSTool {
        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        public void setZwUserInfo(Object userInfo){
            invokeJs("setZwUserInfo",userInfo);
        }

        public void setInfo() {
            try {
                JSONObject object=new JSONObject();
                User user = User.getInstance();
                // If there is no User instance, an empty JSON object is still sent to the page.
                if (user != null) {
                    object.put("nickname",user.getUsername());
                    object.put("userid",user.getUserId());
                    object.put("mobilephone",user.getPhone());
                    object.put("headimageurl",user.getPhotoUrl());
                }
                setZwUserInfo(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setScanedMessage(String addressCode) {
            invokeJs("setScanedMessage", addressCode);
        }

        /**
         * 点击打开扫一扫摄像头
         */
        @JavascriptInterface
        public void onClickOpenScanCamera() {
            // Checks the current page's host against loadHost, so pages reached from other hosts
            // cannot open the scanner.
            if (!isLoadHost(pageHost)) return;
            TJScanProviderImplWrap.getInstance().launcScanHome(mContext,"web0103");
        }

        /**
         * 拉起留言板模块
         */
        @JavascriptInterface
        public void pullUpMessageBoardModule(){
            if (!isLoadHost(pageHost)) return;
            // townsmanToken is null when the activity was started without that extra.
            TJJRRProviderImplWrap.getInstance().launchMediaMessageBoardActivity(mContext,townsmanToken);
        }

        /**
         * 跳转微信小程序
         */
        @JavascriptInterface
        public void pullUpApplet(String appletOriginalID) {
            // An empty applet id, or a page from another host, is ignored.
            if(!TextUtils.isEmpty(appletOriginalID) && isLoadHost(pageHost)){
                TJAppProviderImplWrap.getInstance().handleStartWx(mContext,appletOriginalID);
            }
        }
    }

    /**
     * 接受通知刷新地址
     */
    private void event() {
        // Observing with this activity as lifecycle owner ties delivery to the activity's
        // lifecycle. Each received scan message is passed to the page.
        LiveEventBus.get(TjWebEvent.REFRESH_WEB0103, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String content) {
                if (bridge != null) {
                    bridge.setScanedMessage(content);
                }
            }
        });
    }

    /**
     * 下载直接会跳转到浏览器
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                // Downloads are handed to whichever app handles ACTION_VIEW for the URL. A failure
                // such as no matching app, or a null URL, is caught and logged, and the page stays
                // open.
                Uri uri = Uri.parse(url);
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestCreateDialogPermission() {
        // On grant, only image types open the photo dialog. Any other type, a denial, or a
        // never-ask denial answers the chooser with null, so the page's file input is not left
        // waiting.
        PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
            @Override
            public void onGranted(String name) {
                if (!TextUtils.isEmpty(videoImgType) && videoImgType.contains(imgType)) {
                    createPhotoDialog();
                } else {
                    cancelUpload();
                }
            }

            @Override
            public void onDenied(String name) {
                cancelUpload();
            }

            @Override
            public void onDeniedWithNeverAsk(String name) {
                cancelUpload();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * The callback is nulled after answering, so repeated calls do nothing.
     */
    private void cancelUpload() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }



    /**
     * 图片来源选择弹窗
     */
    private void createPhotoDialog() {
        String[] items = new String[]{"拍照", "照片图库", "取消"};
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("选择图片来源")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 takes a photo, 1 opens the gallery, and
                        // 2 cancels by answering the chooser with null.
                        switch (which) {
                            case 0: //拍照
                                openCarmer();
                                dialog.dismiss();
                                break;
                            case 1://照片图库
                                openChoosepic();
                                dialog.dismiss();
                                break;
                            case 2://取消
                                if (mUploadMessage != null) {
                                    mUploadMessage.onReceiveValue(null);
                                    mUploadMessage = null;
                                }
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed with back or by tapping outside it, so choosing one of
        // the three items is the only way out, and each item leads to the chooser being answered.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openCarmer() {
        PictureSelectorUtils.getInstance().makePhoto(this, new ImageSelectResutStringListListener() {

            @Override
            public void callBack(List<String> photos) {
                doCallBack(photos);
            }
        });
    }

    private void doCallBack(List<String> photos) {
        // Only the first returned path is used. A null or empty list, or an empty first path,
        // answers the chooser with null.
        if (photos != null && photos.size() > 0) {
            String path=photos.get(0);
            if (!TextUtils.isEmpty(path)) {
                File retFile = new File(path);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//处理兼容性问题
                    // On Android N and later, the file is turned into a content Uri through
                    // FileProvider with the authority "<package name>.fileProvider". For a package
                    // named com.tj.app, that is com.tj.app.fileProvider, and it must match a
                    // provider declared for the app. Older versions use a plain file Uri.
                    uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", retFile);
                } else {
                    uri = Uri.fromFile(retFile);
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(new Uri[]{uri});
                    mUploadMessage = null;
                }
            } else {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    private void openChoosepic() {
        // Allows at most one image, which doCallBack then sends to the chooser.
        PictureSelectorUtils.getInstance().seletImage(this, 1, new ImageSelectResutStringListListener() {

            @Override
            public void callBack(List<String> photos) {
                doCallBack(photos);
            }

        });

    }

    @Override
    public void onBackPressed() {
        // Back walks through web history before closing. The null check covers calls made after
        // onDestroy has cleared web.
        if (web != null && web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }
}
