package com.tj.tjbase.route.tjgasrser;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Singleton front for TJGasrserProvider, using the same holder-and-inject pattern. Each method
 * catches Exception, so a null provider or a failing launch is only printed.
 */
public class TJGasreserProviderImplWrap {

    private static final class TJGasreserProviderImplWrapHolder {

        private static final TJGasreserProviderImplWrap instance = new TJGasreserProviderImplWrap();

    }

    TJGasrserProvider tjGasrserProvider;

    /**
     * Runs once, so tjGasrserProvider keeps the value found on the first getInstance call.
     */
    private TJGasreserProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJGasreserProviderImplWrap getInstance() {
        return TJGasreserProviderImplWrapHolder.instance;
    }

    /**
     * Overload that fills tel with an empty string rather than null.
     */
    public void launchGasReserMainActivity(Context context) {
        try {
            tjGasrserProvider.launchGasReserMainActivity(context, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchGasReserMainActivity(Context context, String tel) {
        try {
            tjGasrserProvider.launchGasReserMainActivity(context, tel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is passed as the provider's id parameter.
     */
    public void launchGasUserManagementActivity(Context context, int position) {
        try {
            tjGasrserProvider.launchGasUserManagementActivity(context, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that defaults position to 0.
     */
    public void launchGasBindActivity(Context context) {
        try {
            tjGasrserProvider.launchGasBindActivity(context,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchGasBindActivity(Context context, int position) {
        try {
            tjGasrserProvider.launchGasBindActivity(context, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * tel and idCard are forwarded unchanged, with no format check here.
     */
    public void launchReserSeCheckActivity(Context context,String tel,String idCard){
        try {
            tjGasrserProvider.launchReserSeCheckActivity(context, tel, idCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchReserIgnitionActivity(Context context,String tel,String idCard){
        try {
            tjGasrserProvider.launchReserIgnitionActivity(context, tel, idCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchReserReparilActivity(Context context,String tel,String idCard){
        try {
            tjGasrserProvider.launchReserReparilActivity(context, tel, idCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that fills name with an empty string rather than null.
     */
    public void launchGasPaymentMainActivity(Context context) {
        try {
            tjGasrserProvider.launchGasPaymentMainActivity(context, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * name is passed as the provider's String id parameter.
     */
    public void launchGasPaymentMainActivity(Context context, String name) {
        try {
            tjGasrserProvider.launchGasPaymentMainActivity(context, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that defaults position to 0.
     */
    public void launchGasPayBindActivity(Context context) {
        try {
            tjGasrserProvider.launchGasPayBindActivity(context,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchGasPayBindActivity(Context context, int position) {
        try {
            tjGasrserProvider.launchGasPayBindActivity(context, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * userNo is passed as the provider's url parameter.
     */
    public void launchGasPaymentWebActivity(Context context,String userNo){
        try {
            tjGasrserProvider.launchGasPaymentWebActivity(context, userNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
