/*
 * Renders an activity detail screen as a list of typed rows: an image, the name with times and
 * state, coupon info with a receive button, a section label and an HTML body. convert picks the
 * row by its view type and reads its fields from the ActyDetailEntity that each item must be. The
 * HTML row loads a bundled page into a WebView and, once that page has finished loading, hands it
 * the stored HTML through a JavaScript bridge registered as "java". Link taps inside that page
 * open in the app's web screen instead of in the row's WebView.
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.DetailItemType;
import com.tj.tjshopmall.bean.ActyDetailBean;
import com.tj.tjshopmall.bean.ActyDetailEntity;
import com.tj.tjshopmall.bean.ShopMallConstant;
import com.tj.tjshopmall.impl.OnReceiveClickListener;

import java.util.List;

public class ActyDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Receives the activity and coupon ids when the receive button is tapped; it may be null, in
     * which case taps do nothing.
     */
    private OnReceiveClickListener onClickReceive=null;
    public ActyDetailAdapter(List<MultiItemEntity> data,OnReceiveClickListener onClickReceive) {
        super(data);
        this.onClickReceive=onClickReceive;
        // Each row type constant is bound to its layout here, and convert handles the same set of
        // constants.
        addItemType(DetailItemType.ACT_ITEM_TYPE_IMAGE, R.layout.tjshopmall_act_item_image);
        addItemType(DetailItemType.ACT_ITEM_TYPE_NAME_STATE, R.layout.tjshopmall_act_item_name_text);
        addItemType(DetailItemType.ACT_ITEM_TYPE_CONUP_INFO, R.layout.tjshopmall_act_item_counp_info);
        addItemType(DetailItemType.ITEM_TYPE_SELECT, R.layout.tjshopmall_item_select_name);
        addItemType(DetailItemType.ITEM_TYPE_WEBVIEW, R.layout.tjshopmall_item_webview);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        ActyDetailBean actyDetailBean = null;
        // The row type comes from the holder, and every branch casts the item to ActyDetailEntity,
        // so all items given to this adapter must be of that class.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case DetailItemType.ACT_ITEM_TYPE_IMAGE:
                //活动图片
                ActyDetailEntity shopItem1 = (ActyDetailEntity) item;
                actyDetailBean = shopItem1.getActyDetailBean();
                ImageView iv = helper.getView(R.id.ad_iv);
                GlideUtils.loadImage(iv, actyDetailBean.getActivity_pic());
                break;
            case DetailItemType.ACT_ITEM_TYPE_NAME_STATE:
                //活动标题，时间
                ActyDetailEntity shopItem2 = (ActyDetailEntity) item;
                actyDetailBean = shopItem2.getActyDetailBean();
                helper.setText(R.id.tv_name, actyDetailBean.getActivity_name());
                helper.setText(R.id.tv_time, "开始时间"+actyDetailBean.getStart_time());
                helper.setText(R.id.tv_time_end, "结束时间"+actyDetailBean.getEnd_time());
                TextView tvState= helper.getView(R.id.tv_state);
                String actState= actyDetailBean.getStatus();
                // The status is matched against three states in order; a status matching none
                // leaves the label's text and background as they were.
                if(ShopMallConstant.IsActNoStarted(actState)){
                    tvState.setText("未开始");
                    tvState.setBackgroundResource(R.drawable.shape_act_no_started);
                }else if(ShopMallConstant.IsActONGOING(actState)){
                    tvState.setText("进行中");
                    tvState.setBackgroundResource(R.drawable.shape_act_ongoing);
                }else if(ShopMallConstant.IsActFinish(actState)) {
                    tvState.setText("已结束");
                    tvState.setBackgroundResource(R.drawable.shape_act_finish);
                }
                break;
            case DetailItemType.ACT_ITEM_TYPE_CONUP_INFO:
                //优惠券信息
                final ActyDetailEntity shopItem3 = (ActyDetailEntity) item;
                final ActyDetailBean actyDetailBeanCounp = shopItem3.getActyDetailBean();
                helper.setText(R.id.tv_name, actyDetailBeanCounp.getCoupon_name());
                helper.setText(R.id.tv_num, "已有" +actyDetailBeanCounp.getGetCounts()+"人领取");
                helper.setText(R.id.tv_count, "数量：" + actyDetailBeanCounp.getCounts() + "张");
                helper.setText(R.id.tv_start_time, "使用时间：" + actyDetailBeanCounp.getCoupon_start_time()+"~"+ actyDetailBeanCounp.getCoupon_end_time());
                helper.setText(R.id.tv_get_des, "领取说明：" + actyDetailBeanCounp.getGet_description());
                helper.setText(R.id.tv_des, "使用说明：" + actyDetailBeanCounp.getCoupon_des());
                TextView tvReceive=helper.getView(R.id.tv_receive);
                // The receive button only appears while the activity is ongoing, so taps are only
                // possible in that state.
                tvReceive.setVisibility(ShopMallConstant.IsActONGOING(actyDetailBeanCounp.getStatus())?View.VISIBLE : View.GONE);
                // The bean is captured as final so the click uses the ids of the row it was bound
                // with; rebinding a recycled row installs a new listener.
                tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickReceive!=null){
                            onClickReceive.OnReceiveClick(actyDetailBeanCounp.getActivity_id(),actyDetailBeanCounp.getCoupon_id());
                        }

                    }
                });
                break;
            case DetailItemType.ITEM_TYPE_SELECT:
                //选择栏
                final ActyDetailEntity shopItem4 = (ActyDetailEntity) item;
                // Section rows show only the selection name and do not use the detail bean.
                helper.setText(R.id.tv_name, shopItem4.getNameSelection());
                break;
            case DetailItemType.ITEM_TYPE_WEBVIEW:
                //活动详情
                ActyDetailEntity shopItem5 = (ActyDetailEntity) item;
                actyDetailBean = shopItem5.getActyDetailBean();
                WebView tvDes = helper.getView(R.id.webview);
                // The HTML body comes from getJsonToAPP; if it is empty, initWebView returns
                // before configuring the WebView.
                String html = actyDetailBean.getJsonToAPP();
                initWebView(tvDes,html);
                break;
            default:
                break;
        }
    }

    /**
     * The bridge is built first because the WebViewClient and the JavaScript interface share it,
     * and loadUrl comes last so the page only starts loading once both are in place.
     */
    private void initWebView(WebView richText, String webjson) {
        if (TextUtils.isEmpty(webjson)){
            return;
        }
        richText.setInitialScale(100);
        richText.setWebChromeClient(new MyWebChromeClient());
        // getContext() is cast to Activity, so the RecyclerView must belong to an Activity
        // context.
        JSBridgeInterface bridge  =new JSBridgeInterface((Activity) getContext(),richText);
        richText.setWebViewClient(new MyWebViewClient(webjson,bridge));
        WebSettings wSet = richText.getSettings();
        // JavaScript must be on for the bundled page to call back into the bridge.
        wSet.setJavaScriptEnabled(true);
        wSet.setSupportZoom(true);
        wSet.setBuiltInZoomControls(true);
        wSet.setSupportZoom(false);
        wSet.setBuiltInZoomControls(false);
        wSet.setDisplayZoomControls(false);
        // A wide viewport with overview mode lays the page out at its full width and scales it to
        // fit the row.
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        richText.addJavascriptInterface(bridge, "java");

        // The same bundled page is loaded every time; the actual HTML is passed in afterwards by
        // onPageFinished.
        richText.loadUrl("file:///android_asset/service_detail/service_detail.html");
    }

    /**
     * Holds the HTML for one WebView and pushes it into the page through the bridge once loading
     * ends.
     */
    class MyWebViewClient extends WebViewClient {
        private String webjson = "";
        JSBridgeInterface bridge;

        MyWebViewClient(String webjson, JSBridgeInterface bridge) {
            this.webjson = webjson;
            this.bridge = bridge;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Content is pushed only after the bundled page has loaded, so the script it invokes
            // already exists; this runs again each time the page finishes a load.
            bridge.setRichText(webjson);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every non-empty URL the page tries to open is handed to the app's web screen, and
            // returning true keeps this WebView on the bundled page.
            if (!TextUtils.isEmpty(url)) {
                TJWebProviderImplWrap.getInstance().launchWeb(getContext(), url);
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


    class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Keeps the HTML in a field so the page can read it back through getBody, which the annotation
     * below exposes to JavaScript.
     */
    class JSBridgeInterface extends JSTool {
        private String richText;

        public JSBridgeInterface(Activity activity, WebView jsWebview) {
            super(activity, jsWebview);
        }

        public void setRichText(String richText) {
            // The text is stored before invokeJs runs, so a getBody call made in response already
            // sees the new value.
            this.richText = richText;
            invokeJs("setBody");
        }

        @JavascriptInterface
        public String getBody() {
            return richText;
        }
    }


}
