/*
 * Holds a coupon record with the member's mobile number and the play_time value, alongside the
 * coupon name, description and points fields. There is no coupon id field, and every value is a
 * String stored as given.
 */
package com.tj.tjshopmall.bean;

public class CouponCancleBean {

    /**
     * Declared apart from the other fields but treated the same way: a plain string with a getter
     * and a setter.
     */
    private String member_mobile;

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    private String coupon_name;
    private String coupon_des;
    private String if_integral;
    private String integral;
    /**
     * A raw string with no parsing or format check.
     */
    private String play_time;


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

    public String getPlay_time() {
        return play_time;
    }

    public void setPlay_time(String play_time) {
        this.play_time = play_time;
    }
}
