/*
 * Screen showing one locally bound gas account and what it owes, and handing off to a payment web
 * page. The account number arrives in the TJGAS_CON extra. queryConsInfo reads the stored record
 * for the current user and fills the name, code and address labels, and queryArrears asks the
 * server what is owed and lists it. gasQueryArrears and mGasCode are shared state: the pay button
 * needs a non-null arrears result and a nonzero amount, while bus events close the page, refresh
 * the arrears, or clear everything when the shown account is unbound. initview must run before
 * queryConsInfo because it creates the DAO and labels.
 */
package com.tj.tjgasreser.payment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjgasrser.TJGasreserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjgasreser.R;
import com.tj.tjgasreser.adapter.GasBindItemBinder;
import com.tj.tjgasreser.bean.ConsInfoBean;
import com.tj.tjgasreser.bean.GasCodeInfo;
import com.tj.tjgasreser.bean.GasUserInfoBean;
import com.tj.tjgasreser.db.GasCodeInfoDao;
import com.tj.tjgasreser.event.TjGasReserMessageEvent;
import com.tj.tjgasreser.http.GasReserApi;
import com.tj.tjgasreser.http.GasReserParse;
import com.tj.tjgasreser.payment.bean.GasQueryArrears;
import com.tj.tjgasreser.payment.http.GasPaymentApi;
import com.tj.tjgasreser.payment.http.GasPaymentParse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

/**
 * 燃气缴费主页面
 */
public class GasPaymentMainActivity extends JBaseActivity {

    /**
     * Intent extra key for the account number to show; it is read on create and again on every new
     * intent.
     */
    public static final String TJGAS_CON = "gascon";

    /**
     * Passed to the management screen launcher as its entry flag, with the value 1.
     */
    public static final int flagPayBind = 1;

    /**
     * Sent as the bizType parameter of the payment URL.
     */
    public static final String gasFee = "gasFee";
    public static final String izFee = "bizFee";


    private WrapToolbar wrapToolbar;
    private RecyclerView recyclerView;
    private BaseBinderAdapter mAdapter;


    private GasCodeInfo gasCodeInfo;
    private GasCodeInfoDao gasCodeInfoDao;
    private GasUserInfoBean gasUserInfoBean;

    private JTextView tv_name;
    private JTextView tv_usercode;
    private JTextView tv_adderss;
    private GasQueryArrears gasQueryArrears;

    /**
     * Rows of the arrears list; each server response replaces this list rather than adding to it.
     */
    List<ConsInfoBean> mConsInfoList = new ArrayList<>();
    /**
     * Account currently shown; the stored record's code replaces it after a successful lookup, and
     * an unbind of this account resets it to empty.
     */
    private String mGasCode = "";


    @Override
    protected int getLayout() {
        return R.layout.activity_gas_pay_main;
    }

    @Override
    protected void initEventAndData() {
        // Order matters: the code must be read before queryConsInfo, and initview creates the DAO
        // and labels that queryConsInfo uses. Arrears are not fetched here; they load only when
        // the search area is tapped or a refresh event arrives.
        initContent(getIntent());
        initview();
        initClick();
        addListContent();
        queryConsInfo();
        onEvent();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Called when this instance receives a new intent, so the code and labels are reloaded
        // here instead of in initEventAndData.
        super.onNewIntent(intent);
        initContent(intent);
        queryConsInfo();
        //查询到新数据刷新页面数据
        newViewSearch();
    }

    private void newViewSearch() {
        // If no arrears were ever queried, old rows are only cleared. Otherwise arrears are
        // fetched again for the new code, after the previous result is dropped.
        if (gasQueryArrears == null) {
            if (mAdapter != null) {
                if (!mAdapter.getData().isEmpty()) {
                    mAdapter.setList(null);
                }
            }
            return;
        }

        gasQueryArrears = null;
        queryArrears();


    }


    private void initContent(Intent intent) {
        // Yields null if the extra is absent; queryArrears treats null the same as empty.
        mGasCode = intent.getStringExtra(TJGAS_CON);

    }


    private void initview() {
        gasCodeInfoDao = new GasCodeInfoDao();
        tv_name = findViewById(R.id.tv_name);
        tv_usercode = findViewById(R.id.tv_usercode);
        tv_adderss = findViewById(R.id.tv_adderss);
        // The labels show only their prefixes until queryConsInfo finds a record.
        tv_usercode.setText("用户号：");
        tv_adderss.setText("地址：");
        wrapToolbar = findViewById(R.id.wrapToolbar);
        recyclerView = findViewById(R.id.recyclerview);
        mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(ConsInfoBean.class, new GasBindItemBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }


    private void initClick() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        findViewById(R.id.tv_manger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJGasreserProviderImplWrap.getInstance().launchGasUserManagementActivity(mContext, flagPayBind);

            }
        });
        // Tapping the search area fetches arrears for the current mGasCode.
        findViewById(R.id.cl_gaspaysearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryArrears();


            }
        });

        /**
         * 跳转去缴费页面
         */
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gasQueryArrears == null) {
                    ToastUtils.showToast("请先查询缴费信息");
                    return;
                }

                // The amount string is converted to cents only for the zero check; the original
                // string goes into the URL unchanged.
                String totalGasAmount = gasQueryArrears.getTotalGasAmount();
                // For example, "0.004" becomes 0.4 cents and truncates to 0, so it counts as
                // nothing to pay, while "12.34" becomes 1234.
                float movieType = convertToFloat(totalGasAmount, 0);
                if (movieType == 0) {
                    ToastUtils.showToast("无需缴费");
                    return;
                }

                // Parameters added through the builder are URL-encoded, and consNo carries
                // mGasCode.
                Uri.Builder builder = Uri.parse("https://pay.example/pay-web?from=app").buildUpon();
                builder.appendQueryParameter("bizType", gasFee);
                builder.appendQueryParameter("payAmount", totalGasAmount);
                builder.appendQueryParameter("consNo", mGasCode);

                builder.appendQueryParameter("appId", "YOUR_APP_ID");

                LogUtil.e("支付网页地址：" + builder.toString());


                String webUrl = builder.toString();

                if (!TextUtils.isEmpty(webUrl)) {
                    // The redirect address is joined as plain text after the built string, so it
                    // is not encoded like the parameters above.
                    webUrl = webUrl + "&redirectUrl=http://redirect.example/payments_page/index.html";
                }


                // Arrears are fetched again here when onEvent observes REFRESH_WEBPAY.
                TJGasreserProviderImplWrap.getInstance().launchGasPaymentWebActivity(mContext, webUrl);


            }
        });


    }


    /**
     * Loads the stored record for the current user and mGasCode and shows it; a DbException is
     * only printed.
     */
    private void queryConsInfo() {


        try {
            if (gasCodeInfoDao != null) {
                // If no record comes back, the labels keep their current text and mGasCode is left
                // as it was.
                gasCodeInfo = gasCodeInfoDao.queryAllMainInfo(GasReserApi.getUserid(), mGasCode);
                if (gasCodeInfo != null) {
                    // The record's saved server response is parsed for the name and address, while
                    // the code label uses the record's own gascode.
                    gasUserInfoBean = GasReserParse.queryJsonConsInfoOrPay(gasCodeInfo.getJsonInfo());
                    mGasCode = gasCodeInfo.getGascode();

                    if (gasUserInfoBean != null) {
                        tv_name.setText(gasUserInfoBean.getConsName());
                        tv_adderss.setText("地址：" + gasUserInfoBean.getConsAddr());
                    }
                    tv_usercode.setText("用户号：" + mGasCode);

                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }


    }


    /**
     * 查询欠缴费
     */
    private void queryArrears() {
        // Stops before any request when the device is offline or no account is set, which leaves
        // the current rows and result as they were.
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.showToast("暂无网络或网络不佳哦");
            return;
        }

        if (TextUtils.isEmpty(mGasCode)) {
            ToastUtils.showToast("暂无燃气号信息");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("consNo", mGasCode);

        GasPaymentApi.queryArrears(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("获取数据：" + result);

                if (GasPaymentParse.isSuccess(result)) {
                    gasQueryArrears = GasPaymentParse.queryGasQueryArrears(result);

                    // If parsing yields null, the earlier mConsInfoList is shown again by setList
                    // below.
                    if (gasQueryArrears != null) {
                        mConsInfoList = GasPaymentParse.queryArrearsInfoList(gasQueryArrears, mGasCode);
                    }

                } else {
                    // The previous rows and result are dropped, and a failure message replaces them.
                    gasQueryArrears = null;
                    mConsInfoList = new ArrayList<>();
                    String msg = GasPaymentParse.getMsg(result);

                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);
                        ConsInfoBean consInfoBean = new ConsInfoBean();
                        consInfoBean.setTitle("");
                        consInfoBean.setValue(msg);

                        mConsInfoList.add(consInfoBean);
                    }

                }

                mAdapter.setList(mConsInfoList);

            }

            // Errors clear both the list and gasQueryArrears.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                gasQueryArrears = null;
                mConsInfoList = new ArrayList<>();
                mAdapter.setList(mConsInfoList);
                ToastUtils.showToast("查询失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void addListContent() {

    }


    private void onEvent() {
        // Observers are bound to this activity's lifecycle, so they stop when it is destroyed.
        LiveEventBus.get(TjGasReserMessageEvent.CLOSE_MAIN_FINISH, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                finish();
            }
        });

        // Fetches arrears again for the current account; with no account or no network it only
        // shows a toast.
        LiveEventBus.get(TjGasReserMessageEvent.REFRESH_WEBPAY, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //刷新欠款
                queryArrears();
            }
        });

        LiveEventBus.get(TjGasReserMessageEvent.UNBIND_RESH_MAIN, TjGasReserMessageEvent.class).observe(this, new Observer<TjGasReserMessageEvent>() {
            @Override
            public void onChanged(TjGasReserMessageEvent s) {
                // Only an unbind of the account on screen matters; events for other codes are
                // ignored.
                if (s != null) {
                    if (!TextUtils.isEmpty(s.getGasCode())) {
                        if (s.getGasCode().equals(mGasCode)) {
                            // Clearing mGasCode and gasQueryArrears first makes the pay button and
                            // queryArrears refuse until another account is loaded; queryConsInfo
                            // then runs its lookup with an empty code.
                            mGasCode = "";
                            gasQueryArrears = null;
                            queryConsInfo();
                            if (mAdapter != null) {
                                if (!mAdapter.getData().isEmpty()) {
                                    mAdapter.setList(null);
                                }
                            }
                        }
                    }
                }
            }
        });


    }


    /**
     * 浮点型转分
     *
     * @param amount  待转换的浮点型金额
     * @param defalut 转换失败时的默认值
     * @return
     */
    public static float convertToFloat(String amount, float defalut) {
        // Returns hundredths of the amount, truncated toward zero, as a float, so "12.345" gives
        // 1234.5 and then 1234. The default is used only for null or empty text; other non-numeric
        // text makes BigDecimal throw NumberFormatException.
        if (TextUtils.isEmpty(amount)) {
            return defalut;
        }
        return new BigDecimal(amount).multiply(new BigDecimal(100)).intValue();
    }
}
