/*
 * The constants are message keys. An instance carries one gas account number as its payload, fixed
 * at construction and without a setter.
 */
package com.tj.tjgasreser.event;

/**
 * 燃气模块的 LiveEventBus 消息名，以及解绑时带出的户号
 */
public class TjGasReserMessageEvent {
    //关闭主页
    public static final String CLOSE_MAIN_FINISH = "tjgas_close_main_finish";
    //解绑后刷新主页
    public static final String UNBIND_RESH_MAIN = "tjgas_unbind_resh_main";
    //刷新管理页列表
    public static final String REFRESH_MANAGER_LIST = "tjgas_refresh_manager_list";
    //网页缴费返回后刷新欠费
    public static final String REFRESH_WEBPAY = "tjgas_refresh_webpay";

    private String gasCode;

    public TjGasReserMessageEvent(String gasCode) {
        this.gasCode = gasCode;
    }

    public String getGasCode() {
        return gasCode;
    }
}
