/*
 * Shows the gas payment checkout page in a WebView, loading the address passed in the payurl extra
 * and closing itself when the page navigates to the redirecturl value found in that address.
 * initEventAndData reads the redirect address once, and the WebViewClient keeps it for its prefix
 * test. onDestroy posts a refresh event on LiveEventBus, whether the screen was closed by the
 * toolbar or by the redirect.
 */
package com.tj.tjgasreser.payment;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjgasreser.R;
import com.tj.tjgasreser.event.TjGasReserMessageEvent;
import com.tj.tjgasreser.utils.WebUrlUtil;

/**
 * 燃气缴费网页：打开 payurl 的收银台，回到支付地址里的 redirectUrl 时关闭；
 * 离开时通知缴费主页重新查询欠费
 */
public class GasPaymentWebActivity extends JBaseActivity {

    /**
     * Intent extra key for the full checkout address; the redirect parameter is read from this
     * same address.
     */
    public static final String PAYURL = "payurl";

    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_gas_pay_web;
    }

    @Override
    protected void initEventAndData() {
        String payUrl = getIntent().getStringExtra(PAYURL);
        //支付完成后回跳的地址（WebUrlUtil 的键值为小写）
        final String redirectUrl = WebUrlUtil.URLRequest(payUrl).get("redirecturl");
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("燃气缴费");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the loaded URL is lowercased, so redirectUrl must already be lowercase for
                // a match; a null redirectUrl (no such parameter) lets every navigation load
                // normally.
                if (redirectUrl != null && url.toLowerCase().startsWith(redirectUrl)) {
                    finish();
                    // Returning true keeps the WebView from loading the redirect page while the
                    // activity finishes.
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(payUrl);
    }

    @Override
    protected void onDestroy() {
        //刷新欠款
        LiveEventBus.get(TjGasReserMessageEvent.REFRESH_WEBPAY).post("缴费返回");
        // The event is posted before the WebView is torn down, on both exit paths.
        webView.destroy();
        super.onDestroy();
    }
}
