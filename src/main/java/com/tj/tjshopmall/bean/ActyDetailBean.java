/*
 * Activity and coupon details, kept as strings. All fields except jsonToAPP have getters only;
 * jsonToAPP also has a setter, so code outside the bean fills it.
 */
package com.tj.tjshopmall.bean;

/**
 * 活动详情，status：1 未开始，2 进行中，3 已结束；jsonToAPP 为接口返回的 datas 原文
 */
public class ActyDetailBean {
    private String activity_id;
    private String activity_name;
    private String activity_pic;
    private String start_time;
    private String end_time;
    /**
     * Kept as a string, so a caller compares it with "1", "2" or "3" rather than as a number.
     */
    private String status;
    private String coupon_id;
    private String coupon_name;
    /**
     * This field's getter is getGetCounts. The method named getCounts reads the separate counts
     * field below.
     */
    private String getCounts;
    private String counts;
    private String coupon_start_time;
    private String coupon_end_time;
    private String get_description;
    private String coupon_des;
    private String share_url;
    /**
     * Holds the raw datas text; only a caller sets it.
     */
    private String jsonToAPP;

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_pic() {
        return activity_pic;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStatus() {
        return status;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getGetCounts() {
        return getCounts;
    }

    /**
     * Returns counts, not the getCounts field.
     */
    public String getCounts() {
        return counts;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getGet_description() {
        return get_description;
    }

    public String getCoupon_des() {
        return coupon_des;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getJsonToAPP() {
        return jsonToAPP;
    }

    public void setJsonToAPP(String jsonToAPP) {
        this.jsonToAPP = jsonToAPP;
    }
}
