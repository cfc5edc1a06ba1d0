/*
 * Looks up a gas account by the code typed in, lists the returned details, and binds the account
 * to the current user by storing the raw response in a local database. A successful query sets
 * gasCode and jsonInfo, and the bind button checks them, so binding can only follow a successful
 * search. After binding, the flag from the launching intent decides the next step: signal the
 * management screen to refresh its list, or open the main gas screen. The activity then closes.
 */
package com.tj.tjgasreser;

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
import com.tj.tjgasreser.adapter.GasBindItemBinder;
import com.tj.tjgasreser.bean.ConsInfoBean;
import com.tj.tjgasreser.bean.GasCodeInfo;
import com.tj.tjgasreser.db.GasCodeInfoDao;
import com.tj.tjgasreser.event.TjGasReserMessageEvent;
import com.tj.tjgasreser.http.GasReserApi;
import com.tj.tjgasreser.http.GasReserParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

public class GasBindActivity extends JBaseActivity {
    /**
     * Intent extra key for the entry flag. inFlag stays 0 when the extra is absent, and only
     * INFLAG_MANGER changes what happens after a successful bind.
     */
    public static final String INFLAG = "inflag";
//    1:管理页面过来的
    private int inFlag = 0;
    public static final int INFLAG_MANGER = 1;
    private RecyclerView recyclerView;
    private EditText et_gascode;
    private BaseBinderAdapter mAdapter;
    private WrapToolbar wrapToolbar;

    /**
     * Rows currently shown in the list. It is null until a query returns, and it is replaced by
     * the parsed list on success.
     */
    private List<ConsInfoBean> mConsInfoList = null;
    private String jsonInfo = "";//绑定的Json数据
    /**
     * Set only when a query succeeds, to the code searched at that moment, and reset to empty when
     * each new query starts. A non-empty value means a bindable result is held.
     */
    private String gasCode = "";//绑定的编号
    private GasCodeInfoDao gasCodeInfoDao;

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
        // Debouncing ignores quick repeat taps, so one press sends one query. The trimmed text is
        // checked for emptiness before the keyboard is hidden and the query is sent.
        findViewById(R.id.search_gascode).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (TextUtils.isEmpty(et_gascode.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "请输入编码号哦~");
                    return;
                }
                closeInputSort();
                queryConsInfo(et_gascode.getText().toString().trim());
            }
        });

        findViewById(R.id.tv_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a successful query there is nothing to bind.
                if (TextUtils.isEmpty(gasCode)) {
                    ToastUtils.showToast("请查询燃气信息");
                    return;
                }
                if (gasCodeInfoDao == null) {
                    gasCodeInfoDao = new GasCodeInfoDao();
                }
                // jsonInfo is required as well, since it is the content stored for the binding.
                if (!TextUtils.isEmpty(gasCode) && !TextUtils.isEmpty(jsonInfo)) {
                    try {
                        // Checks by current user id and code before inserting, so one user cannot
                        // bind the same account twice.
                        if (gasCodeInfoDao.exist(GasReserApi.getUserid(), gasCode)) {
                            ToastUtils.showToast("已绑定该用户");
                            return;
                        }
                        GasCodeInfo gasCodeInfo = new GasCodeInfo();
                        gasCodeInfo.setGascode(gasCode);
                        gasCodeInfo.setJsonInfo(jsonInfo);
                        gasCodeInfo.setUserid(GasReserApi.getUserid());
                        gasCodeInfoDao.addGasCode(gasCodeInfo);
                        // Reads the row back after the insert and reports success only if it is
                        // there.
                        if (gasCodeInfoDao.exist(gasCodeInfo)) {
                            ToastUtils.showToast("绑定成功！");
                            // From the management screen, posting on the refresh key lets that
                            // screen reload its list. From any other entry, the main gas screen is
                            // opened instead.
                            if (inFlag == INFLAG_MANGER) {
                                LiveEventBus.get(TjGasReserMessageEvent.REFRESH_MANAGER_LIST).post("管理页面刷新列表数据");
                            } else {
                                TJGasreserProviderImplWrap.getInstance().launchGasReserMainActivity(mContext);
                            }
                            finish();
                        } else {
                            ToastUtils.showToast("绑定失败！");
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("绑定失败！");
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
            public void onClick(View view) {
                showPrivacyDialog();
            }
        });

    }

    private void queryConsInfo(String consNo) {
        // Old rows are cleared before the request. On success the list is replaced anyway, so
        // clearing matters for the failure branches, which append a single message row.
        if (mConsInfoList != null) {
            mConsInfoList.clear();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("consNo", consNo);
        // Reset before the request so that a bind tap while it runs, or after it fails, is
        // refused.
        gasCode = "";
        GasReserApi.queryConsInfo(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("获取数据：" + result);
                if (GasReserParse.isSuccess(result)) {
                    // consNo is the value that was searched, captured by the callback, so editing
                    // the field afterwards does not change what gets bound.
                    gasCode = consNo;
                    jsonInfo = result;
                    mConsInfoList = GasReserParse.queryConsInfoList(result);
                } else {
                    // The server's message appears both as a toast and as one row with an empty
                    // title. If the message is empty, the list stays as cleared, or null if no
                    // earlier query set it.
                    String msg = GasReserParse.getMsg(result);
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);
                        ConsInfoBean consInfoBean = new ConsInfoBean();
                        consInfoBean.setTitle("");
                        consInfoBean.setValue(msg);
                        if (mConsInfoList == null) {
                            mConsInfoList = new ArrayList<>();
                        }
                        mConsInfoList.add(consInfoBean);
                    }
                }
                mAdapter.setList(mConsInfoList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request error shows a single fixed "user does not exist" row. gasCode stays
                // empty from the reset before the request, so bind is still refused.
                ConsInfoBean consInfoBean = new ConsInfoBean();
                consInfoBean.setTitle("");
                consInfoBean.setValue("用户不存在");
                if (mConsInfoList == null) {
                    mConsInfoList = new ArrayList<>();
                }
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
        // The keyboard is hidden only when a focused view with a window token exists; otherwise
        // there is nothing to hide.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) et_gascode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showPrivacyDialog() {
        // The dialog text comes from a string resource, and its ok button, debounced against
        // repeat taps, dismisses it.
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjgas_dialog_bindxz)
                .setGravity(Gravity.CENTER)
                .setWidthScale(0.9f)
                .setBackgroundDrawableRes(0)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                        ((TextView) holder.getView(R.id.tv_tips)).setText(getResources().getString(R.string.tjgasreser_bind_userxz));
                        holder.getView(R.id.tv_ok).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                dialog.dismiss();//退出dialog
                            }
                        });
                    }
                }).show();
    }
}
