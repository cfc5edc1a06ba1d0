/*
 * Holds one coupon record of the user, covering order, coupon, store and image details. All fields
 * are Strings and nothing is parsed or validated. It implements Serializable, so the whole object
 * can go through Java serialization.
 */
package com.tj.tjshopmall.bean;

import java.io.Serializable;

public class MyCouponBean implements Serializable {

    /**
     * Order number as a string. It is kept apart from coupon_id, so one coupon id can appear on
     * several records.
     */
    private String order_sn;
    private String member_mobile;
    /**
     * Kept only as a raw string, like add_time and the coupon start and end times, so comparing or
     * formatting times is up to the caller.
     */
    private String play_time;
    /**
     * type, coupontype and validtype are three separate strings. The class neither links them nor
     * interprets them.
     */
    private String type;
    private String add_time;
    /**
     * pic and pic_url are separate fields, and the class does not choose between them.
     */
    private String pic;
    private String coupon_id;
    private String coupon_name;
    private String coupon_des;
    /**
     * Start and end times have independent setters, so the class does not enforce that start comes
     * before end.
     */
    private String coupon_start_time;
    private String coupon_end_time;
    /**
     * A points flag and a points amount kept as separate raw strings; neither is checked against
     * the other.
     */
    private String if_integral;
    private String integral;
    private String store_name;
    /**
     * Business hours and help_time_prescription are free text stored as received.
     */
    private String business_hour;
    private String help_time_prescription;
    private String coupontype;

    private String pic_url;


    /**
     * Its getter and setter come first, before the accessors in field order.
     */
    private String validtype;

    public String getValidtype() {
        return validtype;
    }

    public void setValidtype(String validtype) {
        this.validtype = validtype;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getPlay_time() {
        return play_time;
    }

    public void setPlay_time(String play_time) {
        this.play_time = play_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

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

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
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

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getBusiness_hour() {
        return business_hour;
    }

    public void setBusiness_hour(String business_hour) {
        this.business_hour = business_hour;
    }

    public String getHelp_time_prescription() {
        return help_time_prescription;
    }

    public void setHelp_time_prescription(String help_time_prescription) {
        this.help_time_prescription = help_time_prescription;
    }

    public String getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
