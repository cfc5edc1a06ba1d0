package com.tj.tjbase.route.tjgasrser;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Reached through TJGasreserProviderImplWrap, whose shorter overloads pass an empty string for tel
 * or id and 0 for int ids. Implementations must therefore accept those values as well as real
 * ones.
 */
public interface TJGasrserProvider extends IBaseProvider{
    /**
     * 跳转到预约主页
     * @param context
     * @param tel
     */
    void launchGasReserMainActivity(Context context,String tel);

    /**
     * 跳转到用户管理
     * @param context
     * @param id
     */
    void launchGasUserManagementActivity(Context context, int id);

    /**
     * 跳转到关联燃气用户(预约)
     * @param context
     * @param id
     */
    void launchGasBindActivity(Context context, int id);

    /**
     * 跳转到燃气预约查询页面
     * @param context
     * @param tel 手机号
     * @param idCard 身份证
     */
    void launchReserSeCheckActivity(Context context,String tel,String idCard);

    /**
     * 跳转到点火预约页面
     * @param context
     * @param tel 手机号
     * @param idCard 身份证
     */
    void launchReserIgnitionActivity(Context context,String tel,String idCard);

    /**
     * 跳转到燃气报修页面
     * @param context
     * @param tel 手机号
     * @param idCard 身份证
     */
    void launchReserReparilActivity(Context context,String tel,String idCard);

    /**
     * 跳转到燃气缴费(主页面)
     * @param context
     * @param id
     */
    void launchGasPaymentMainActivity(Context context,String id);

    /**
     * 跳转到关联燃气用户(缴费)
     * @param context
     * @param id
     */
    void launchGasPayBindActivity(Context context, int id);

    /**
     * 界面跳转
     * @param context
     * @param url       url
     */
    void launchGasPaymentWebActivity(Context context,String url);
}
