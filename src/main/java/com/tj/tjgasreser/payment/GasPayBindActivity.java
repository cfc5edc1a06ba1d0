/*
 * Screen that looks up a gas account number on the server, shows the returned fields as rows, and
 * stores the account locally for the current user. A search click hides the keyboard and calls
 * queryConsInfo, whose success callback is the only place gasCode and jsonInfo are filled. The
 * bind click reads them back, checks the DAO for a duplicate, inserts a GasCodeInfo and checks
 * again that it now exists. After a successful bind, the inFlag read from the intent decides
 * whether a refresh event is posted or the payment main screen is opened, and the screen closes in
 * both cases. A separate link shows a fixed-text notice dialog.
 */
package com.tj.tjgasreser.payment;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.route.tjgasrser.TJGasreserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjgasreser.R;
import com.tj.tjgasreser.adapter.GasBindItemBinder;
import com.tj.tjgasreser.bean.ConsInfoBean;
import com.tj.tjgasreser.bean.GasCodeInfo;
import com.tj.tjgasreser.db.GasCodeInfoDao;
import com.tj.tjgasreser.event.TjGasReserMessageEvent;
import com.tj.tjgasreser.http.GasReserApi;
import com.tj.tjgasreser.payment.http.GasPaymentApi;
import com.tj.tjgasreser.payment.http.GasPaymentParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

/**
 * 燃气号绑定
 */
public class GasPayBindActivity extends JBaseActivity {
   //区分入口标识
    public static final String INFLAG = "inflag";

    //来至管理列表
    public static final int INFLAG_MANGER = 1;

    private EditText et_gascode;
    private WrapToolbar wrapToolbar;
    private RecyclerView recyclerView;

    private BaseBinderAdapter mAdapter;
    private GasCodeInfoDao gasCodeInfoDao;
    /**
     * Read from the INFLAG extra and defaults to 0 when it is absent; only the value INFLAG_MANGER
     * changes what happens after a successful bind.
     */
    private int inFlag = 0;
    /**
     * Rows shown in the list; the parse result replaces it on success, and a single message row is
     * added to it on failure.
     */
    private List<ConsInfoBean> mConsInfoList = null;
    /**
     * Raw response of the last successful query, which is stored as the record's jsonInfo.
     */
    private String jsonInfo = "";
    /**
     * Account number of the last successful query; it is emptied when each new query starts, so
     * binding needs a fresh success.
     */
    private String gasCode = "";


    @Override
    protected int getLayout() {
        return R.layout.activity_gas_bind;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initclick();

    }

    private void initview() {

        inFlag = getIntent().getIntExtra(INFLAG, 0);
        gasCodeInfoDao = new GasCodeInfoDao();
        et_gascode = findViewById(R.id.et_gascode);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        recyclerView = findViewById(R.id.recyclerview);

        mAdapter = new BaseBinderAdapter();
        // Each ConsInfoBean in the list is drawn by GasBindItemBinder.
        mAdapter.addItemBinder(ConsInfoBean.class, new GasBindItemBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    private void initclick() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        // Debounced, so quick repeated taps do not send several queries; input that is empty after
        // trimming only shows a toast.
        findViewById(R.id.search_gascode).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {

            @Override
            public void onDebouncingClick(View v) {
                if (TextUtils.isEmpty(et_gascode.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "请输入编码号哦~");
                } else {
                    // Hides the keyboard first, then queries with the trimmed text, so surrounding
                    // spaces never reach the request.
                    closeInputSort();
                    queryConsInfo(et_gascode.getText().toString().trim());
                }
            }
        });

        findViewById(R.id.tv_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gasCode stays empty until a query succeeds, so this blocks binding before any
                // search and after a failed one.
                if (TextUtils.isEmpty(gasCode)) {
                    ToastUtils.showToast("请查询燃气信息");
                    return;
                }

                // The DAO is recreated if it is missing, so the lookups below always have one to
                // use.
                if (gasCodeInfoDao == null) {
                    gasCodeInfoDao = new GasCodeInfoDao();

                }
                if (!TextUtils.isEmpty(gasCode) && !TextUtils.isEmpty(jsonInfo)) {
                    try {

                        //判断当前用户是否已经绑定过该燃气
                        boolean exist = gasCodeInfoDao.exist(GasReserApi.getUserid(), gasCode);
                        // A record for the same user id and code stops the bind here, so the same
                        // account is not stored twice for one user.
                        if (exist) {
                            ToastUtils.showToast("已绑定该用户");
                            return;
                        }
                        //保存数据
                        GasCodeInfo gasCodeInfo = new GasCodeInfo();
                        gasCodeInfo.setGascode(gasCode);
                        gasCodeInfo.setJsonInfo(jsonInfo);
                        gasCodeInfo.setUserid(GasReserApi.getUserid());

                        // After inserting, the record is looked up again and success is reported
                        // only if it is found; a DbException from any step is only printed, and
                        // the user sees no toast.
                        gasCodeInfoDao.addGasCode(gasCodeInfo);
                        boolean exist1 = gasCodeInfoDao.exist(gasCodeInfo);
                        if (exist1) {
                            ToastUtils.showToast("绑定成功！");
                            // inFlag is 1 only when the screen was started with INFLAG set to
                            // INFLAG_MANGER.
                            if (inFlag == INFLAG_MANGER) {
                                //来至manager 直接在弹框上刷新列表



                                LiveEventBus.get(TjGasReserMessageEvent.REFRESH_MANAGER_LIST).post("管理页面刷新列表数据");

                            } else {
                                //来至主页
                                TJGasreserProviderImplWrap.getInstance().launchGasPaymentMainActivity(mContext);


                            }


                            // Reached from both branches, so the bind screen closes whenever the
                            // record was saved and found.
                            finish();
                        } else {
                            ToastUtils.showToast("绑定失败！");
                        }


                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        findViewById(R.id.tv_user_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyDialog();

            }
        });
    }

    /**
     * Resets the list and gasCode before the request so an earlier result cannot be bound; the
     * callback arrives later and fills both from the response.
     */
    private void queryConsInfo(String consNo) {
        if (mConsInfoList != null) {
            mConsInfoList.clear();
        } else {
            mConsInfoList = new ArrayList<>();
        }


        Map<String, Object> map = new HashMap<>();
        map.put("consNo", consNo);

        map.put("appid", "YOUR_APP_ID");
        gasCode = "";

        GasPaymentApi.queryPayUserInfo(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("获取数据：" + result);

                if (GasPaymentParse.isSuccess(result)) {
                    // consNo is captured from the argument, so the stored code is the text that
                    // was queried, not a value taken from the response.
                    gasCode = consNo;
                    jsonInfo = result;
                    // Replaces the list object prepared above with the rows parsed for this code.
                    mConsInfoList = GasPaymentParse.queryPayUserInfo(result, gasCode);
                } else {
                    String msg = GasPaymentParse.getMsg(result);
                    // A failure with no message leaves the list empty, so setList below clears the
                    // rows.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);

                        ConsInfoBean consInfoBean = new ConsInfoBean();
                        consInfoBean.setTitle("");
                        consInfoBean.setValue(msg);

                        mConsInfoList.add(consInfoBean);
                    }
                }


                // Runs after both the success and the failure branch, so the list shows the latest
                // response.
                mAdapter.setList(mConsInfoList);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A request error shows one fixed row; gasCode is still empty from the reset, so
                // binding is still refused.
                ConsInfoBean consInfoBean = new ConsInfoBean();
                consInfoBean.setTitle("");
                consInfoBean.setValue("用户不存在");

                mConsInfoList.add(consInfoBean);
                mAdapter.setList(mConsInfoList);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void closeInputSort() {
        // Acts only when some view has focus and is attached to a window, because the window token
        // comes from the focused view.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) (et_gascode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 弹框隐私政策
     */
    private void showPrivacyDialog() {
        // Cancelling is turned off, so the dialog stays open until the tv_ok click below dismisses
        // it; it uses a 0.9 width scale and no background drawable.
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjgas_dialog_bindxz)
                .setGravity(Gravity.CENTER)
                .setWidthScale(0.9f)
                .setBackgroundDrawableRes(0)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                        TextView tv_content = holder.getView(R.id.tv_tips);
                        tv_content.setText(getResources().getString(R.string.tjgasreser_bind_userxz));

                        holder.getView(R.id.tv_ok).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();

    }
}
