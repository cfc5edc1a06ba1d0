/*
 * Routes launch requests for the gas reservation and gas payment screens: each method puts its
 * arguments into Intent extras and starts the target activity from the caller's context. The
 * reservation and payment main entries first need a logged-in user. They then check the local
 * gas-code table for the current user id, and if it has no row they open the matching bind screen
 * with inflag 0 instead. A one-time cleanup runs just before that check: under app version code
 * 64, if the "sp_gascfirst" preference is not yet true, it is set and stored gas codes may be
 * deleted.
 */
package com.tj.tjgasreser;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjgasrser.TJGasrserProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.AppUtils;
import com.tj.tjgasreser.db.GasCodeInfoDao;
import com.tj.tjgasreser.payment.GasPayBindActivity;
import com.tj.tjgasreser.payment.GasPaymentMainActivity;
import com.tj.tjgasreser.payment.GasPaymentWebActivity;

import org.xutils.ex.DbException;

/**
 * ARouter registers this class under RoutePath.TJ_GASRESER, so other modules reach it through the
 * TJGasrserProvider interface rather than by class name.
 */
@Route(path = RoutePath.TJ_GASRESER)
public class TJGasReserProviderImpl implements TJGasrserProvider {
    @Override
    public void launchGasReserMainActivity(Context mContext, String gasCode) {
        if (User.isAlreadyLogined()) {
            // isHasGasCodeData runs the version cleanup before it queries, so rows removed by that
            // cleanup count as not bound here.
            if(isHasGasCodeData(mContext)){//是否有绑定过数据
                Intent intent = new Intent(mContext, GasReserMainActivity.class);
                // The extra key is "gascon" here, while the security check, ignition and repair
                // launchers use "gascode"; the receiving activity must read the same key.
                intent.putExtra("gascon", gasCode);
                mContext.startActivity(intent);
            }else {
                // With no stored code the gasCode argument is dropped and the bind screen opens
                // with inflag 0.
                launchGasBindActivity(mContext, 0);
            }
        } else {
            // Only the login screen is started; the caller must invoke this method again after
            // login to reach the reservation screen.
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }

    @Override
    public void launchGasBindActivity(Context mContext, int inFlag) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(mContext, GasBindActivity.class);
            intent.putExtra("inflag", inFlag);
            mContext.startActivity(intent);
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }

    /**
     * Unlike the main and bind launchers, this one does no login check before starting the
     * activity.
     */
    @Override
    public void launchGasUserManagementActivity(Context mContext, int flagBind) {
        Intent intent = new Intent(mContext, GasUserManagementActivity.class);
        intent.putExtra("flagbind",flagBind);
        mContext.startActivity(intent);
    }


    @Override
    public void launchReserSeCheckActivity(Context context, String conjson,String gasCode) {
        Intent intent=new Intent(context, ReserSeCheckActivity.class);
        intent.putExtra("conjson",conjson);
        intent.putExtra("gascode",gasCode);
        context.startActivity(intent);
    }

    @Override
    public void launchReserIgnitionActivity(Context context,String conJson, String gascode) {
        Intent intent=new  Intent(context, ReserIgnitionActivity.class);
        intent.putExtra("gascode",gascode);
        intent.putExtra("conjson",conJson);
        context.startActivity(intent);
    }

    @Override
    public void launchReserReparilActivity(Context context, String conJson,String gasCode) {
        Intent intent=new Intent(context, ReserReparilActivity.class);
        intent.putExtra("gascode",gasCode);
        intent.putExtra("conjson",conJson);
        context.startActivity(intent);
    }

    /**
     * Returns 0 when there is no User instance or it is not logged in, and the gas-code queries
     * then run with user id 0.
     */
    private static int getUserid() {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            return user.getUserId();
        } else {
            return 0;
        }
    }

    @Override
    public void launchGasPaymentMainActivity(Context mContext, String gasCode) {
        if (User.isAlreadyLogined()) {
            if(isHasGasCodeData(mContext)){
                Intent intent = new Intent(mContext, GasPaymentMainActivity.class);
                intent.putExtra("gascon", gasCode);
                mContext.startActivity(intent);
            }else {
                launchGasPayBindActivity(mContext,0);
            }
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }

    @Override
    public void launchGasPayBindActivity(Context mContext, int inFlag) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(mContext, GasPayBindActivity.class);
            intent.putExtra("inflag", inFlag);
            mContext.startActivity(intent);
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }

    @Override
    public void launchGasPaymentWebActivity(Context mContext, String payurl) {
        Intent intent = new Intent(mContext, GasPaymentWebActivity.class);
        intent.putExtra("payurl", payurl);
        mContext.startActivity(intent);

    }

    @Override
    public void init(Context context) {

    }
    /**
     * This is not a pure query, because it may first delete stored gas codes through
     * launchGasCodeClear.
     */
    private boolean isHasGasCodeData(Context mContext) {
        launchGasCodeClear(mContext);//当前版本直接清数据
        GasCodeInfoDao gasCodeInfoDao=new GasCodeInfoDao();
        return  gasCodeInfoDao.queryExist(getUserid());
    }

    private void clearDataGasCode() {
        // The flag is written before the delete, so a failed delete still marks the cleanup as
        // done and it is not retried.
        SPUtils.getInstance().put("sp_gascfirst", true);
        GasCodeInfoDao gasCodeInfoDao=new GasCodeInfoDao();
        try {
            // The delete runs only when the current user id has stored rows, and it then calls
            // deteleAll on the DAO.
            if(gasCodeInfoDao.queryExist(getUserid())){//已经存在的用户才进行删除
                gasCodeInfoDao.deteleAll();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    private void launchGasCodeClear(Context mContext) {
        if (isFirstGasCodeVersionCode(mContext)) {
            clearDataGasCode();
        }
    }
    private boolean isFirstGasCodeVersionCode(Context mContext) {
        // getBoolean returns false when the key was never written.
        boolean isFirst = SPUtils.getInstance().getBoolean("sp_gascfirst");
        int versionCode = AppUtils.getVersionCode(mContext);
        // For example, with versionCode 64 and the flag unset this returns true; once
        // clearDataGasCode stores true it returns false. Any other version code gives false
        // whatever the flag holds.
        if (64 == versionCode) {//首次-- 版本号
            return !isFirst;
        } else {
            return false;
        }
    }
}
