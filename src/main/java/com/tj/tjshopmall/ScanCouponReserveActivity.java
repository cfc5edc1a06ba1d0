/*
 * Shows a store the details of a scanned coupon or service reservation and lets the store confirm
 * its use. The scan text arrives in the RESULT intent extra. findview reads it, and
 * loadDataStoreReserve fetches the matching record into storeUseReserveBean, after which
 * showResutView fills the labels according to the record's type. The confirm button sends the
 * record's order id, order number and type along with the member and store ids. A "200" reply
 * posts a refresh event for the store's coupon or reservation list, chosen by the same type, and
 * closes the screen.
 */
package com.tj.tjshopmall;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjshopmall.bean.ShopMallConstant;
import com.tj.tjshopmall.bean.StoreUseReserveBean;
import com.tj.tjshopmall.event.ShopMallMessageEvent;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import java.util.HashMap;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

/**
 * 商户扫码复核
 */
public class ScanCouponReserveActivity extends JBaseActivity {
    /**
     * Intent extra key holding the raw scanned text, which is passed unchanged to the lookup
     * request.
     */
    public static final String RESULT = "result";
    private WrapToolbar wrapToolbar;
    private TextView tv_title_name;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView ystime;
    private TextView tv_time;
    private LinearLayout lnear_bottem;

    /**
     * Record from the lookup; it stays null until a lookup succeeds and parses, and the confirm
     * request is only built when it is set.
     */
    private StoreUseReserveBean storeUseReserveBean;
    /**
     * Type of the loaded record, copied in showResutView and read again after confirmation to pick
     * which list to refresh.
     */
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_coupon_reserve;
    }

    @Override
    protected void initEventAndData() {
        findview();
        initClick();
    }

    private void findview() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        ystime = findViewById(R.id.ystime);
        tv_time = findViewById(R.id.tv_time);
        lnear_bottem = findViewById(R.id.lnear_bottem);

        String resultData = getIntent().getStringExtra(RESULT);
        // The lookup starts right after the views are bound, so the labels it fills already exist
        // when the response arrives.
        loadDataStoreReserve(resultData);
    }

    private void initClick() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which Utils.isFastClick returns false are ignored, so no confirm
                // request is sent for them.
                if (!Utils.isFastClick()) {
                    return;
                }
                o2o_storeUseCouponReserve();
            }
        });
    }

    /**
     * 商户扫码复核预约、优惠券接口
     */
    private void loadDataStoreReserve(String resultScan) {
        // With no network only a toast is shown; no lookup is made and storeUseReserveBean stays
        // null.
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.showToast("网络链接失败");
            return;
        }
        showDialog("获取中...");
        LogUtil.d("resultScan================"+resultScan);
        ShopMallApi.showouponReserveString(resultScan, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                storeUseReserveBean = ShopMallParse.getStoreUseReserveBean(result);
                // A reply that parses to null is handled like a network error: the bottom bar is
                // hidden so confirm cannot be tapped.
                if (storeUseReserveBean != null) {
                    lnear_bottem.setVisibility(View.VISIBLE);
                    showResutView();
                } else {
                    ToastUtils.showToast("获取数据失败");
                    lnear_bottem.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("获取数据失败");
                lnear_bottem.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the progress dialog after success, error or cancel.
                dismissDialog();
            }
        });
    }

    private void showResutView() {
        type = storeUseReserveBean.getType();
        // Coupon and reservation records use different fields and labels; a type matching neither
        // leaves the layout's own text in place.
        if (ShopMallConstant.IsType_coupon(type)) {
            tv_title_name.setText("名称：" + storeUseReserveBean.getCoupon_name());
            tv_name.setText("商家名称：" + storeUseReserveBean.getStore_name());
            tv_phone.setText("客户手机号：" + storeUseReserveBean.getMember_mobile());
            ystime.setText("使用时间：");
            // Coupon validity is shown as the start time, the separator 至, then the end time.
            tv_time.setText(storeUseReserveBean.getCoupon_start_time() + "至" + storeUseReserveBean.getCoupon_end_time());
        } else if (ShopMallConstant.IsType_reserve(type)) {
            tv_title_name.setText("服务名称：" + storeUseReserveBean.getGroup_name());
            tv_name.setText("预订人：" + storeUseReserveBean.getReserve_name());
            tv_phone.setText("联系方式：" + storeUseReserveBean.getReserve_mobile());
            ystime.setText("预订时间：");
            tv_time.setText(storeUseReserveBean.getReserve_time());
        }
    }

    /**
     * 商户使用预约或者优惠券
     */
    private void o2o_storeUseCouponReserve() {
        showDialog("请稍等...");
        // Without a loaded record no request is built or sent.
        if (storeUseReserveBean != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("member_id", ShopMallApi.getUserId());
            map.put("store_id", ShopMallParse.getStoreId());
            map.put("order_id", storeUseReserveBean.getOrder_id());
            map.put("order_sn", storeUseReserveBean.getOrder_sn());
            map.put("type", storeUseReserveBean.getType());
            ShopMallApi.o2o_storeUseCouponReserve(map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.has("message") ? jsonObject.getString("message") : "";
                        // Only code "200" posts a refresh and closes the screen; any non-empty
                        // server message is toasted whether or not the call succeeded.
                        if (code.equals("200")) {
                            if (ShopMallConstant.IsType_coupon(type)) {
                                // The event key is chosen by the record type so that only the
                                // matching store list reloads.
                                LiveEventBus.get(ShopMallMessageEvent.REFRESH_STORE_COUNPCANCLE).post("刷新商户优惠券核销列表数据");
                            } else if (ShopMallConstant.IsType_reserve(type)) {
                                LiveEventBus.get(ShopMallMessageEvent.REFRESH_STORE_RESERCANCLE).post("刷新商户预定核销列表数据");
                            }
                            finish();
                        }
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                    } catch (JSONException e) {
                        // A JSONException while reading the reply ends here with a failure toast,
                        // and the screen stays open.
                        ToastUtils.showToast("操作失败");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("操作失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    dismissDialog();
                }
            });
        }
    }


}
