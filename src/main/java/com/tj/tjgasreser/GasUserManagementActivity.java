/*
 * Lists every gas code the current user has bound, read from the local database, and lets the user
 * open, add or unbind them. An int extra equal to 1 switches the row binder, the add target and
 * the open target to their payment versions; any other value uses the reservation versions.
 * Unbinding deletes the row and removes it from the list. If codes remain, it posts an event so an
 * open main screen can reload. If none remain, it opens the binding screen, posts a close event
 * for the main screen and finishes. A refresh event reloads the whole list.
 */
package com.tj.tjgasreser;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjgasrser.TJGasreserProviderImplWrap;
import com.tj.tjgasreser.adapter.GasManagerItemBinder;
import com.tj.tjgasreser.adapter.GasManagerItemBinderPay;
import com.tj.tjgasreser.bean.GasCodeInfo;
import com.tj.tjgasreser.db.GasCodeInfoDao;
import com.tj.tjgasreser.event.TjGasReserMessageEvent;
import com.tj.tjgasreser.http.GasReserApi;
import com.tj.tjgasreser.listeners.UnboundListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class GasUserManagementActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private BaseBinderAdapter mAdapter;
    private RecyclerView recyclerView;
    private List<GasCodeInfo> mList = new ArrayList<>();
    private GasCodeInfoDao gasCodeInfoDao;
    /**
     * Read once in initview: 1 means payment mode, any other value means reservation mode.
     */
    private int flagbind = 0;
    public static final String FLAGBIND = "flagbind";

    @Override
    protected int getLayout() {
        return R.layout.activity_gas_user_management;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initClick();
        loadUserInfo();
        onEvent();
    }

    private void initview() {
        // Must be read before the binder is chosen below, because the choice depends on it.
        flagbind = getIntent().getIntExtra(FLAGBIND, 0);
        gasCodeInfoDao = new GasCodeInfoDao();
        wrapToolbar = findViewById(R.id.wrapToolbar);
        recyclerView = findViewById(R.id.recyclerview);
        mAdapter = new BaseBinderAdapter();
        // Only one binder is registered for GasCodeInfo, so every row in the list uses the same
        // mode.
        if (flagbind == 1) {
            mAdapter.addItemBinder(GasCodeInfo.class, new GasManagerItemBinderPay(new onUnboundListener()));
        } else {
            mAdapter.addItemBinder(GasCodeInfo.class, new GasManagerItemBinder(new onUnboundListener()));
        }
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
        findViewById(R.id.tv_bindcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBindAct(GasBindActivity.INFLAG_MANGER);
            }
        });

        // initview has already created the adapter by this point; the null check only matters if
        // the call order changes.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    if (mList != null) {
                        // The click position indexes the adapter's own list, which an unbind
                        // updates (setList copied mList).
                        GasCodeInfo gasCodeInfo = (GasCodeInfo) baseQuickAdapter.getData().get(position);
                        openHomeMainAct(gasCodeInfo.getGascode());
                    }
                }
            });
        }
    }

    /**
     * For example, with flagbind 1 a tapped code opens the payment main screen; any other value
     * opens GasReserMainActivity with that code.
     */
    private void openHomeMainAct(String gasCode) {
        if (flagbind == 1) {
            TJGasreserProviderImplWrap.getInstance().launchGasPaymentMainActivity(mContext, gasCode);
        } else {
            TJGasreserProviderImplWrap.getInstance().launchGasReserMainActivity(mContext, gasCode);
        }
    }

    private void loadUserInfo() {
        if (mList != null) {
            mList.clear();
        }
        try {
            if (gasCodeInfoDao != null) {
                // This replaces mList with the DAO's list. If the query throws, mList stays the
                // emptied old list and the adapter keeps showing its previous rows.
                mList = gasCodeInfoDao.queryAll(GasReserApi.getUserid());
                mAdapter.setList(mList);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void openBindAct(int bindFlag) {
        if (flagbind == 1) {
            TJGasreserProviderImplWrap.getInstance().launchGasPayBindActivity(mContext, bindFlag);
        } else {
            TJGasreserProviderImplWrap.getInstance().launchGasBindActivity(mContext, bindFlag);
        }
    }

    private void onEvent() {
        // Any post to this key reloads the full list from the database.
        LiveEventBus.get(TjGasReserMessageEvent.REFRESH_MANAGER_LIST, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String string) {
                loadUserInfo();
            }
        });
    }

    /**
     * 解绑气表用户号
     */
    private class onUnboundListener implements UnboundListener {

        @Override
        public void onUnboundGasCode(GasCodeInfo gasCodeInfo) {
            try {
                if (gasCodeInfoDao != null) {
                    // The row is deleted before queryExist runs, so the existence check no longer
                    // counts it. Example: with codes A and B, unbinding A leaves B, so the main
                    // screen is told to reload. Unbinding B afterwards leaves none, so binding
                    // opens and both screens close.
                    gasCodeInfoDao.deteleGascode(gasCodeInfo);
                    mAdapter.remove(gasCodeInfo);
                    if (!gasCodeInfoDao.queryExist(GasReserApi.getUserid())) {
                        // Passes 0 as the bind flag, unlike the add button, which passes
                        // INFLAG_MANGER.
                        openBindAct(0);
                        LiveEventBus.get(TjGasReserMessageEvent.CLOSE_MAIN_FINISH).post("关闭主页页面");
                        finish();
                    } else {
                        // GasReserMainActivity reloads only if the code it is showing equals this
                        // unbound code.
                        LiveEventBus.get(TjGasReserMessageEvent.UNBIND_RESH_MAIN).post(new TjGasReserMessageEvent(gasCodeInfo.getGascode()));
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
