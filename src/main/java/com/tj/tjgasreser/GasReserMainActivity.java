/*
 * Shows one bound gas meter account for the current user and offers three service rows: safety
 * check, ignition debugging and repair. The gas code comes in as an intent extra. It is looked up
 * in the local database together with the user id, and the stored JSON is parsed to fill the name,
 * account number and address labels. Each service row's listener passes the loaded record's JSON
 * and gas code to its own screen. Event-bus observers close this screen or reload it when the
 * management screen unbinds codes.
 */
package com.tj.tjgasreser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjgasrser.TJGasreserProviderImplWrap;
import com.tj.tjgasreser.adapter.IgnitionBindItemBinder;
import com.tj.tjgasreser.adapter.ReparilBindItemBinder;
import com.tj.tjgasreser.adapter.SeCheckBindItemBinder;
import com.tj.tjgasreser.bean.GasCodeInfo;
import com.tj.tjgasreser.bean.GasUserInfoBean;
import com.tj.tjgasreser.bean.IgnitionBean;
import com.tj.tjgasreser.bean.ReparilBean;
import com.tj.tjgasreser.bean.SeCheckBean;
import com.tj.tjgasreser.db.GasCodeInfoDao;
import com.tj.tjgasreser.event.TjGasReserMessageEvent;
import com.tj.tjgasreser.http.GasReserApi;
import com.tj.tjgasreser.http.GasReserParse;
import com.tj.tjgasreser.listeners.BindItemConInfoListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class GasReserMainActivity extends JBaseActivity {

    /**
     * Intent extra key for the gas code that picks which bound account this screen loads.
     */
    public static final String TJGAS_CON = "gascon";

    private WrapToolbar wrapToolbar;
    private BaseBinderAdapter mAdapter;
    private RecyclerView recyclerView;
    private JTextView tv_name, tv_usercode, tv_adderss;
    private List<Object> mList = new ArrayList<>();
    private String mGasCode = "";
    private GasUserInfoBean gasUserInfoBean;//气表用户信息
    /**
     * Record set by queryConsInfo when the DAO returns a row; the three service listeners check it
     * before launching anything.
     */
    private GasCodeInfo gasCodeInfo;
    private GasCodeInfoDao gasCodeInfoDao;

    /**
     * Passed as-is to the management screen, which switches to its payment binders only when the
     * value is 1.
     */
    private int flagReserBind = 0;    //传给用户管理页的标志，1 为缴费业务
    @Override
    protected int getLayout() {
        return R.layout.activity_gas_reser_main;
    }

    @Override
    protected void initEventAndData() {
        // The order matters: initContent must set mGasCode before queryConsInfo uses it, and
        // initview must create the DAO, labels and adapter before addListContent and queryConsInfo
        // touch them.
        initContent(getIntent());
        initview();
        initClick();
        addListContent();
        queryConsInfo();
        onEvent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        queryConsInfo();
    }

    /**
     * 获取传递过来的参数信息
     *
     * @param intent
     */
    private void initContent(Intent intent) {
        // Replaces the code on every call; getStringExtra gives null when the extra is absent.
        mGasCode = intent.getStringExtra(TJGAS_CON);
    }

    private void initview() {
        gasCodeInfoDao = new GasCodeInfoDao();
        tv_name = findViewById(R.id.tv_name);
        tv_usercode = findViewById(R.id.tv_usercode);
        tv_adderss = findViewById(R.id.tv_adderss);
        // These labels show only their prefixes until a record loads; queryConsInfo rewrites them
        // with the same prefixes.
        tv_usercode.setText("用户号：");
        tv_adderss.setText("地址：");
        wrapToolbar = findViewById(R.id.wrapToolbar);
        recyclerView = findViewById(R.id.recyclerview);
        mAdapter = new BaseBinderAdapter();
        // Binders are keyed by bean class, so each placeholder bean added in addListContent is
        // drawn by its own binder with its own click listener.
        mAdapter.addItemBinder(SeCheckBean.class, new SeCheckBindItemBinder(new onSeCheckListener()))
                .addItemBinder(IgnitionBean.class, new IgnitionBindItemBinder(new onIgnitionListener()))
                .addItemBinder(ReparilBean.class, new ReparilBindItemBinder(new onReparilListener()));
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
            public void onClick(View view) {
                TJGasreserProviderImplWrap.getInstance().launchGasUserManagementActivity(mContext, flagReserBind);
            }
        });
    }

    private void addListContent() {
        if (mList != null) {
            mList.clear();
        }
        // The beans carry no data; they only choose which service rows appear, and in this order.
        mList.add(new SeCheckBean());
        mList.add(new IgnitionBean());
        mList.add(new ReparilBean());
        mAdapter.setList(mList);
    }

    /**
     * 加载气表信息，用户信息
     */
    private void queryConsInfo() {
        try {
            if (gasCodeInfoDao != null) {
                // The lookup uses both the current user id and the requested code. If it returns
                // null, the labels and gasCodeInfo keep whatever they held before.
                gasCodeInfo = gasCodeInfoDao.queryAllMainInfo(GasReserApi.getUserid(), mGasCode);
                if (gasCodeInfo != null) {
                    gasUserInfoBean = GasReserParse.queryJsonConsInfoOrPay(gasCodeInfo.getJsonInfo());
                    if (gasUserInfoBean != null) {
                        tv_name.setText(gasUserInfoBean.getConsName());
                        tv_adderss.setText("地址：" + gasUserInfoBean.getConsAddr());
                    }
                    // The displayed code is taken from the loaded record, so the label and later
                    // unbind comparisons use the code of the row the DAO returned.
                    mGasCode = gasCodeInfo.getGascode();
                    tv_usercode.setText("用户号：" + mGasCode);
                }
            }

        } catch (DbException e) {
            // A database failure is only logged; the screen keeps its previous record and labels.
            e.printStackTrace();
        }
    }

    private void onEvent() {
        // The management screen posts this when the last bound code has been unbound.
        LiveEventBus.get(TjGasReserMessageEvent.CLOSE_MAIN_FINISH, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String string) {
                finish();
            }
        });
        LiveEventBus.get(TjGasReserMessageEvent.UNBIND_RESH_MAIN, TjGasReserMessageEvent.class).observe(this, new Observer<TjGasReserMessageEvent>() {
            @Override
            public void onChanged(@Nullable TjGasReserMessageEvent event) {
                if (event != null) {
                    if (!TextUtils.isEmpty(event.getGasCode())) {
                        // Only reloads when the unbound code is the one shown here. The code is
                        // cleared first so the query no longer asks for the removed entry.
                        if (mGasCode.equals(event.getGasCode())) {
                            mGasCode = "";
                            queryConsInfo();
                        }
                    }
                }
            }
        });
    }

    /**
     * 安检信息
     */
    private class onSeCheckListener implements BindItemConInfoListener {

        @Override
        public void onConInfoGasCode() {
            // A tap before any record has loaded does nothing.
            if (gasCodeInfo != null) {
                TJGasreserProviderImplWrap.getInstance().launchReserSeCheckActivity(mContext, gasCodeInfo.getJsonInfo(), gasCodeInfo.getGascode());
            }
        }
    }

    /**
     * 点火调试
     */
    private class onIgnitionListener implements BindItemConInfoListener {

        @Override
        public void onConInfoGasCode() {
            if (gasCodeInfo != null) {
                TJGasreserProviderImplWrap.getInstance().launchReserIgnitionActivity(mContext, gasCodeInfo.getJsonInfo(), gasCodeInfo.getGascode());
            }
        }
    }

    /**
     * 报修服务
     */
    private class onReparilListener implements BindItemConInfoListener {

        @Override
        public void onConInfoGasCode() {
            if (gasCodeInfo != null) {
                TJGasreserProviderImplWrap.getInstance().launchReserReparilActivity(mContext, gasCodeInfo.getJsonInfo(), gasCodeInfo.getGascode());
            }
        }
    }

}
