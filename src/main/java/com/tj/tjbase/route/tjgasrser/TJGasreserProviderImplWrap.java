/*
 * Singleton front for the gas reservation and gas payment provider. Construction runs
 * ARouter.inject, which sets tjGasrserProvider. Each launch method then forwards to the provider
 * method of the same name inside a try block that prints and swallows any exception. The
 * one-argument overloads supply defaults before forwarding, so the provider receives an empty
 * gasCode or an inFlag of 0 instead of a caller's value.
 */
package com.tj.tjbase.route.tjgasrser;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class TJGasreserProviderImplWrap {

    /**
     * The instance is built on the first getInstance call, and JVM class initialization guarantees
     * there is just one.
     */
    private static final class TJGasreserProviderImplWrapHolder {

        private static final TJGasreserProviderImplWrap instance = new TJGasreserProviderImplWrap();

    }

    /**
     * Package-private so the same-package injector can assign it. It is null until injection sets
     * it, and a null here turns every call below into a caught NullPointerException.
     */
    TJGasrserProvider tjGasrserProvider;

    private TJGasreserProviderImplWrap() {
        // Must run in the constructor, before any launch method reads the field.
        ARouter.getInstance().inject(this);
    }

    public static TJGasreserProviderImplWrap getInstance() {
        return TJGasreserProviderImplWrapHolder.instance;
    }

    /**
     * Overload that fills gasCode with an empty string rather than null.
     */
    public void launchGasReserMainActivity(Context context) {
        try {
            tjGasrserProvider.launchGasReserMainActivity(context, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * gasCode is forwarded as given, including null, unlike the one-argument overload.
     */
    public void launchGasReserMainActivity(Context context, String gasCode) {
        try {
            tjGasrserProvider.launchGasReserMainActivity(context, gasCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flagBind passes straight through; this wrapper defines no default for it.
     */
    public void launchGasUserManagementActivity(Context context, int flagBind) {
        try {
            tjGasrserProvider.launchGasUserManagementActivity(context, flagBind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that defaults inFlag to 0.
     */
    public void launchGasBindActivity(Context context) {
        try {
            tjGasrserProvider.launchGasBindActivity(context,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Explicit-flag form. The one-argument overload calls the provider with 0 directly rather than
     * going through this method.
     */
    public void launchGasBindActivity(Context context, int inFlag) {
        try {
            tjGasrserProvider.launchGasBindActivity(context, inFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * conJson and gasCode are forwarded unchanged, with no format check here.
     */
    public void launchReserSeCheckActivity(Context context,String conJson,String gasCode){
        try {
            tjGasrserProvider.launchReserSeCheckActivity(context, conJson, gasCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchReserIgnitionActivity(Context context,String conJson,String gasCode){
        try {
            tjGasrserProvider.launchReserIgnitionActivity(context, conJson, gasCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Forwards conJson and gasCode unchanged, like the two methods above.
     */
    public void launchReserReparilActivity(Context context,String conJson,String gasCode){
        try {
            tjGasrserProvider.launchReserReparilActivity(context, conJson, gasCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that fills gasCode with an empty string rather than null.
     */
    public void launchGasPaymentMainActivity(Context context) {
        try {
            tjGasrserProvider.launchGasPaymentMainActivity(context, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchGasPaymentMainActivity(Context context, String gasCode) {
        try {
            tjGasrserProvider.launchGasPaymentMainActivity(context, gasCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that defaults inFlag to 0.
     */
    public void launchGasPayBindActivity(Context context) {
        try {
            tjGasrserProvider.launchGasPayBindActivity(context,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as launchGasBindActivity, but it forwards to the provider's
     * launchGasPayBindActivity.
     */
    public void launchGasPayBindActivity(Context context, int inFlag) {
        try {
            tjGasrserProvider.launchGasPayBindActivity(context, inFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * payUrl is forwarded as the provider's url argument, with no parsing or check in this
     * wrapper.
     */
    public void launchGasPaymentWebActivity(Context context,String payUrl){
        try {
            tjGasrserProvider.launchGasPaymentWebActivity(context, payUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
