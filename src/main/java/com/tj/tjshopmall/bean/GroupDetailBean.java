/*
 * Carries the detail of one group-buy service: names, intro, prices, store contact, help text,
 * pictures, video and share URLs, and formatted start and end times. No code in the class assigns
 * these fields, so they hold whatever parsing put in, or null. jsonToAPP is the only field with a
 * setter, so a caller can attach the raw response text after the other fields are filled.
 */
package com.tj.tjshopmall.bean;

import java.util.List;

/**
 * 服务（团购）详情，jsonToAPP 为接口返回的 datas 原文，交给详情网页
 */
public class GroupDetailBean {
    private String group_name;
    private String group_extra;
    private String group_intro;
    /**
     * Prices are kept as text exactly as received, so compare or add them only after parsing them
     * to numbers.
     */
    private String group_price;
    private String original_price;
    private String store_name;
    private String address;
    private String telephone;
    private String group_help;
    /**
     * May be null when no pictures were supplied, since nothing here creates an empty list.
     */
    private List<String> group_pics;
    private String videoPlayUrl;
    private String share_url;
    private String start_time_format;
    private String end_time_format;
    private String jsonToAPP;

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_extra() {
        return group_extra;
    }

    public String getGroup_intro() {
        return group_intro;
    }

    public String getGroup_price() {
        return group_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getGroup_help() {
        return group_help;
    }

    public List<String> getGroup_pics() {
        return group_pics;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getStart_time_format() {
        return start_time_format;
    }

    public String getEnd_time_format() {
        return end_time_format;
    }

    public String getJsonToAPP() {
        return jsonToAPP;
    }

    /**
     * Lets the caller store the raw text next to the parsed fields.
     */
    public void setJsonToAPP(String jsonToAPP) {
        this.jsonToAPP = jsonToAPP;
    }
}
