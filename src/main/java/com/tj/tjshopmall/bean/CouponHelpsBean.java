/*
 * Read-only record of one member who helped: name, image and add time, with getters only and no
 * code here that sets them.
 */
package com.tj.tjshopmall.bean;

/**
 * 为我助力的人
 */
public class CouponHelpsBean {
    private String member_name;
    private String add_time;
    private String member_image;

    public String getMember_name() {
        return member_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getMember_image() {
        return member_image;
    }
}
