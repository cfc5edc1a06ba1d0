/*
 * Holds one coupon's id, name, description, points flag, points value and claim count. Every field
 * is a String that is stored and returned unchanged.
 */
package com.tj.tjshopmall.bean;

public class CouponBean {

    private String coupon_id;
    private String coupon_name;
    private String coupon_des;
    /**
     * Like integral and getCounts, this is kept as the raw string; any parsing falls to the
     * caller.
     */
    private String if_integral;
    private String integral;
    private String getCounts;


    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_des() {
        return coupon_des;
    }

    public void setCoupon_des(String coupon_des) {
        this.coupon_des = coupon_des;
    }

    public String getIf_integral() {
        return if_integral;
    }

    public void setIf_integral(String if_integral) {
        this.if_integral = if_integral;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getGetCounts() {
        return getCounts;
    }

    public void setGetCounts(String getCounts) {
        this.getCounts = getCounts;
    }
}
