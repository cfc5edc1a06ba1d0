package com.tj.tjbase.route.tjgasrser;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Reached through TJGasreserProviderImplWrap, whose shorter overloads pass an empty string for a
 * gas code and 0 for a flag. Implementations must therefore accept those values as well as real
 * ones.
 */
public interface TJGasrserProvider extends IBaseProvider{
    /**
     * 跳转到预约主页
     * @param context
     * @param gasCode
     */
    void launchGasReserMainActivity(Context context,String gasCode);

    /**
     * 跳转到用户管理
     * @param context
     * @param flagBind
     */
    void launchGasUserManagementActivity(Context context, int flagBind);

    /**
     * 跳转到关联燃气用户(预约)
     * @param context
     * @param inFlag
     */
    void launchGasBindActivity(Context context, int inFlag);

    /**
     * 跳转到燃气预约查询页面
     * @param context
     * @param conJson 用户信息
     * @param gasCode 燃气号
     */
    void launchReserSeCheckActivity(Context context,String conJson,String gasCode);

    /**
     * 跳转到点火预约页面
     * @param context
     * @param conJson 用户信息
     * @param gasCode 燃气号
     */
    void launchReserIgnitionActivity(Context context,String conJson,String gasCode);

    /**
     * 跳转到燃气报修页面
     * @param context
     * @param conJson 用户信息
     * @param gasCode 燃气号
     */
    void launchReserReparilActivity(Context context,String conJson,String gasCode);

    /**
     * 跳转到燃气缴费(主页面)
     * @param context
     * @param gasCode
     */
    void launchGasPaymentMainActivity(Context context,String gasCode);

    /**
     * 跳转到关联燃气用户(缴费)
     * @param context
     * @param inFlag
     */
    void launchGasPayBindActivity(Context context, int inFlag);

    /**
     * 界面跳转
     * @param context
     * @param url       url
     */
    void launchGasPaymentWebActivity(Context context,String url);
}
