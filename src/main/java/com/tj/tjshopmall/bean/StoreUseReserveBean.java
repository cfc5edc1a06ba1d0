/*
 * Holds the result of a scan awaiting verification. The coupon fields (name, store, member mobile,
 * start and end time) and the reservation fields (group name, reserver name and mobile, reserve
 * time, order id and number) sit side by side. The class does not enforce which group is set for a
 * given type.
 */
package com.tj.tjshopmall.bean;

/**
 * 扫码得到的待核销信息，type：1 优惠券，2 预约
 */
public class StoreUseReserveBean {
    /**
     * This is the only int field, so it can be compared directly with 1 or 2; any other value
     * matches neither case.
     */
    private int type;
    private String coupon_name;
    private String store_name;
    private String member_mobile;
    private String coupon_start_time;
    private String coupon_end_time;
    private String group_name;
    private String reserve_name;
    private String reserve_mobile;
    private String reserve_time;
    private String order_id;
    private String order_sn;

    public int getType() {
        return type;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getReserve_name() {
        return reserve_name;
    }

    public String getReserve_mobile() {
        return reserve_mobile;
    }

    public String getReserve_time() {
        return reserve_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
