/*
 * Builds the service detail list from three row types: 100 shows service notes in a WebView, 200 a
 * user evaluation row, and 300 a section header with an optional "more" button. For notes rows,
 * initWebView loads a bundled HTML page and wires a JSBridgeInterface that holds the entity's
 * JSON. When the page finishes loading, MyWebViewClient pushes the JSON into the bridge, which
 * stores it and calls the page's setBody. The page can read the JSON back through getBody, exposed
 * to JavaScript as "java". Link navigation inside the page is handed to the app's web screen
 * rather than loaded in place.
 */
package com.tj.tjshopmall.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.ServiceDetailEntity;
import com.tj.tjshopmall.bean.UserEcaluationBean;

import java.util.List;

/**
 * 服务详情列表
 */
public class ServiceDetailListAdapter extends BaseMultiItemQuickAdapter<ServiceDetailEntity, BaseViewHolder> {

    public ServiceDetailListAdapter(List<ServiceDetailEntity> data) {
        super(data);
        // These type numbers must match the item types of the ServiceDetailEntity objects; any
        // other type is not bound in convert.
        addItemType(100, R.layout.fragment_service_notes);
        addItemType(200, R.layout.user_ecaluation_item);
        addItemType(300, R.layout.detail_service_section);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceDetailEntity serviceDetailEntity) {

        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 100:
                WebView webView = helper.getView(R.id.webview);
                // The entity's JSON is the notes content. An empty string leaves the WebView
                // unconfigured and unloaded.
                initWebView(webView, serviceDetailEntity.getJsonToAPP());
                break;
            case 200:

                final UserEcaluationBean evaluationBean = serviceDetailEntity.getUserEcaluationBean();
                if (evaluationBean != null) {
                    GlideUtils.loadUserPhotoCircleImage((ImageView) helper.getView(R.id.image_photo), evaluationBean.getUser_photo());

                    helper.setText(R.id.tv_username, evaluationBean.getMember_name());

                    helper.setText(R.id.tv_content, evaluationBean.getComment());

                    ImageView iv_photo1 = helper.getView(R.id.iv_photo1);
                    ImageView iv_photo2 = helper.getView(R.id.iv_photo2);
                    ImageView iv_photo3 = helper.getView(R.id.iv_photo3);


                    // The evaluation row follows the same rules as EvaluateListBinder. isHasData
                    // is true only for a non-null, non-empty pics list, and at most three photos
                    // are used.
                    boolean isHasData = evaluationBean.getPics() != null && evaluationBean.getPics().size() > 0;

                    if (isHasData) {

                        String photoOne = "";
                        String photoTwo = "";
                        String photoThree = "";

                        int picSize = evaluationBean.getPics().size();

                        // For example, picSize 3 shows and loads all three slots, and picSize 1
                        // shows only iv_photo1.
                        if (picSize > 2) {
                            photoThree = evaluationBean.getPics().get(2);
                            iv_photo3.setVisibility(View.VISIBLE);
                        } else {
                            iv_photo3.setVisibility(View.GONE);
                        }

                        if (picSize > 1) {
                            photoTwo = evaluationBean.getPics().get(1);
                            iv_photo2.setVisibility(View.VISIBLE);
                        } else {
                            iv_photo2.setVisibility(View.GONE);
                        }

                        if (picSize > 0) {
                            photoOne = evaluationBean.getPics().get(0);
                            iv_photo1.setVisibility(View.VISIBLE);
                        } else {
                            iv_photo1.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(photoThree)) {
                            GlideUtils.loaderRoundImage(photoThree, iv_photo3, 2);
                        }
                        if (!TextUtils.isEmpty(photoTwo)) {
                            GlideUtils.loaderRoundImage(photoTwo, iv_photo2, 2);
                        }

                        if (!TextUtils.isEmpty(photoOne)) {
                            GlideUtils.loaderRoundImage(photoOne, iv_photo1, 2);
                        }

                    }

                    // These views depend on isHasData alone, not on how many photos exist.
                    helper.getView(R.id.sq_one).setVisibility(isHasData ? View.VISIBLE : View.GONE);
                    helper.getView(R.id.sq_two).setVisibility(isHasData ? View.VISIBLE : View.GONE);
                    helper.getView(R.id.sq_three).setVisibility(isHasData ? View.VISIBLE : View.GONE);


                }
                break;

            case 300:

                helper.setText(R.id.tv_name, serviceDetailEntity.getTitle());
                TextView tv_more = helper.getView(R.id.tv_more);
                // The "more" button is shown only when the entity's flag asks for it.
                tv_more.setVisibility(serviceDetailEntity.isHasMoreBtn() ? View.VISIBLE : View.GONE);
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only sections typed "evaluate" act on the tap, opening the evaluation
                        // list for the entity's group id. For other section types the button does
                        // nothing.
                        if (serviceDetailEntity.getTypeSection().equals("evaluate")) {
                            TJShopMallProviderImplWrap.getInstance()
                                    .launchEvaluateGroupActivity(getContext(),
                                            serviceDetailEntity.getGroup_id());
                        }
                    }
                });

                break;
        }

    }


    //初始化WebView
    private void initWebView(WebView webView, String content) {

        // With no content, the page is never loaded and the bridge is never created.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        webView.setInitialScale(100);
        webView.setWebChromeClient(new MyWebChromeClient());
        //加载本地的
        JSBridgeInterface bridge = new JSBridgeInterface((Activity) getContext(), webView);
        webView.setWebViewClient(new MyWebViewClient(content, bridge));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Zoom is first enabled and then disabled again. The later calls win, so zoom and its
        // controls end up off.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Wide viewport and overview mode make the page lay out at the screen's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The bridge is registered under "java" before loadUrl, so the page's scripts can call
        // getBody.
        webView.addJavascriptInterface(bridge, "java");
        // The JSON is not part of this URL; it reaches the page only after loading, through the
        // bridge.
        webView.loadUrl("file:///android_asset/service_detail/service_detail.html");
    }

    /**
     * Keeps the JSON until the asset page finishes loading, and turns link clicks into app
     * navigation.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        JSBridgeInterface bridge;
        private String webjson = "";

        MyWebViewClient(String json, JSBridgeInterface bridge) {
            super();
            this.webjson = json;
            this.bridge = bridge;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The content is pushed only after the page has finished loading, so the page's
            // setBody function exists when it is invoked.
            bridge.setContent(webjson);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Returning true for every URL keeps this WebView on the asset page. Non-empty URLs
            // open in the app's web screen, and empty ones are dropped.
            if (!TextUtils.isEmpty(url)) {
                TJWebProviderImplWrap.getInstance()
                        .launchWeb(getContext(), url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Every override here defers to the default WebChromeClient behaviour.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Shares the content field between the Java side, which sets it in setContent, and the page,
     * which reads it through getBody.
     */
    class JSBridgeInterface extends JSTool {

        private String content;

        public JSBridgeInterface(Activity fragmentActivity, WebView webView) {
            super(fragmentActivity, webView);
        }

        public void setContent(String json) {
            content = json;
            // Storing the content first matters: setData checks it before calling into the page.
            setData();
        }

        public void setData() {
            if (!TextUtils.isEmpty(content)) {
                // Nothing is invoked for empty content. The JSON is not passed in this call, so
                // the page can get it only by calling getBody.
                invokeJs("setBody", "", "#228CDE");

            }
        }

        public void stopMedia() {
            // Calls the page's stopMedia function with no arguments.
            invokeJs("stopMedia");
        }

        @JavascriptInterface
        public String getBody() {
            return content;
        }
    }
}
