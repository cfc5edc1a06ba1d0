/*
 * Read-only record of one of the user's reservations. It holds the service it is for, the order
 * number and quantity, business hours, reserved and added times, the user's comment and the reply,
 * a state code and a picture URL. Every field is a String with only a getter, so numeric values
 * such as count arrive as text.
 */
package com.tj.tjshopmall.bean;

/**
 * 我的预定，type 见 EnumReserveState
 */
public class MyReserveBean {
    private String group_id;
    private String order_sn;
    private String group_name;
    private String group_intro;
    private String group_pic;
    /**
     * The quantity is text and must be parsed before any arithmetic.
     */
    private String count;
    private String business_hour;
    private String reserve_time;
    private String reserve_addTime;
    private String comment;
    private String reply_comment;
    /**
     * The state code is text, not a number, so comparing it with an integer code needs parsing
     * first.
     */
    private String type;
    private String pic_url;

    public String getGroup_id() {
        return group_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_intro() {
        return group_intro;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public String getCount() {
        return count;
    }

    public String getBusiness_hour() {
        return business_hour;
    }

    public String getReserve_time() {
        return reserve_time;
    }

    public String getReserve_addTime() {
        return reserve_addTime;
    }

    public String getComment() {
        return comment;
    }

    public String getReply_comment() {
        return reply_comment;
    }

    public String getType() {
        return type;
    }

    public String getPic_url() {
        return pic_url;
    }
}
