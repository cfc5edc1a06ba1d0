/*
 * Shows the store one service reservation request and lets it approve or reject that request with
 * an optional reply. The order id and order number arrive as intent extras. o2o_storeGetReserve
 * fetches the request, fills the labels and keeps the returned bean, whose order id and number
 * then replace the extras. Approve and reject both call o2o_storeSetMemberReserve, with type "2"
 * or "3", sending the order id, order number, store id and trimmed reply text. A "200" reply posts
 * the store reservation list refresh event and closes the screen, and submitting is refused until
 * the request has loaded.
 */
package com.tj.tjshopmall;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjshopmall.bean.AuditInfoBean;
import com.tj.tjshopmall.event.ShopMallMessageEvent;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import java.util.HashMap;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 服务预定审核详情
 */
public class ScheduledAuditActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private TextView tv_titles;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_time;
    private TextView tv_bzInfo;
    private EditText et_info;
    /**
     * These start as the intent extras and are replaced by the server's values after a successful
     * load; the submit request reads them.
     */
    private String order_id;
    private String order_sn;
    private String store_id;
    private String reply_comment;
    private String type;
    private TextView tv_count;
    /**
     * Null until a load with code "200" parses; o2o_storeSetMemberReserve refuses to submit while
     * it is null.
     */
    private AuditInfoBean auditInfoBean;
    /**
     * Submit type sent for approval; typeNotAudit is sent for rejection.
     */
    private String typeAudit = "2";
    private String typeNotAudit = "3";
    /**
     * Intent extra keys read in initEventAndData to choose the order to load.
     */
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_SN = "order_sn";

    @Override
    protected int getLayout() {
        return R.layout.activity_scheduled_audit;
    }

    @Override
    protected void initEventAndData() {
        order_id = getIntent().getStringExtra(ORDER_ID);
        order_sn = getIntent().getStringExtra(ORDER_SN);

        // Views must be bound before the load starts, since its success handler writes to them.
        findView();
        clickView();
        o2o_storeGetReserve();
    }

    private void findView() {
        // The store id is read once here and sent with each decision.
        store_id = ShopMallParse.getStoreId();
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("服务预定审核");
        tv_titles= findViewById(R.id.tv_titles);
        tv_name= findViewById(R.id.tv_name);
        tv_phone= findViewById(R.id.tv_phone);
        tv_time= findViewById(R.id.tv_time);
        tv_bzInfo= findViewById(R.id.tv_bz);
        et_info= findViewById(R.id.et_info);
        tv_count= findViewById(R.id.tv_count);
    }

    private void clickView() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastClick()) {
                    return;
                }
                // The cancel button rejects the request instead of only closing the screen.
                o2o_storeSetMemberReserve(typeNotAudit);
            }
        });

        findViewById(R.id.tv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastClick()) {
                    return;
                }
                o2o_storeSetMemberReserve(typeAudit);
            }
        });
    }

    /**
     * 获取服务预约申请
     */
    private void o2o_storeGetReserve() {
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.showToast("暂无网络");
            return;
        }
        showDialog("加载中...");

        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("order_sn", order_sn);
        ShopMallApi.o2o_storeGetReserve(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing code becomes "", which fails the "200" check and falls to the
                    // message branch.
                    String code = jsonObject.has("code") ?
                            jsonObject.getString("code") : "";
                    String message = jsonObject.has("message") ? jsonObject.getString("message") : "";
                    if (code.equals("200")) {
                        auditInfoBean = ShopMallParse.getAuditInfoBean(result);
                        if (auditInfoBean != null) {
                            tv_titles.setText("服务项目:"+auditInfoBean.getGroup_name());
                            tv_name.setText(auditInfoBean.getReserve_name());
                            tv_phone.setText(auditInfoBean.getReserve_mobile());
                            tv_time.setText(auditInfoBean.getReserve_time());
                            // A missing or empty comment is shown as an empty string.
                            tv_bzInfo.setText(!TextUtils.isEmpty(auditInfoBean.getComment()) ? auditInfoBean.getComment() : "");
                            // The count is shown with a multiplication sign in front, e.g. 2
                            // becomes ×2.
                            tv_count.setText("×"+auditInfoBean.getCount());
                            // The server's order id and number replace the ones from the intent,
                            // so the decision targets the record that was shown.
                            order_id = auditInfoBean.getOrder_id();
                            order_sn = auditInfoBean.getOrder_sn();
                        }
                    } else {
                        // On a non-200 code auditInfoBean stays null, so submitting stays blocked
                        // and only the server message is shown.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissDialog();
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

    /**
     * 提交审核
     */
    private void o2o_storeSetMemberReserve(String type) {
        // Blocks submission when the load failed or has not returned yet.
        if (auditInfoBean==null){
            ToastUtils.showToast("加载数据失败，暂时不能提交哦~");
            return;
        }
        showDialog("请稍等...");
        // The reply is trimmed, so a reply of only spaces is sent as an empty string.
        reply_comment = et_info.getText().toString().trim();
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("order_sn", order_sn);
        map.put("store_id", store_id);
        map.put("reply_comment", reply_comment);
        map.put("type", type);
        ShopMallApi.o2o_storeSetMemberReserve(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    String code = jsonObject.has("code") ?
                            jsonObject.getString("code") : "";
                    String message = jsonObject.has("message") ? jsonObject.getString("message") : "";
                    // The server message is toasted for every parsed reply, success or not; the
                    // screen closes only on code "200".
                    ToastUtils.showToast(message);
                    if (code.equals("200")) {
                        // Uses the same event key as the scan screen's reservation confirmation,
                        // so the store reservation list reloads after either one.
                        LiveEventBus.get(ShopMallMessageEvent.REFRESH_STORE_RESERCANCLE).post("刷新商户预定核销列表数据");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("提交失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissDialog();
                ToastUtils.showToast("提交失败，请稍后重试");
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
