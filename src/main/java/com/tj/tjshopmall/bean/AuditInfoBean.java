/*
 * Read-only reservation record for merchant review. Every field is a string with a getter and no
 * setter.
 */
package com.tj.tjshopmall.bean;

/**
 * 商家审核的预约信息
 */
public class AuditInfoBean {
    private String group_name;
    private String reserve_name;
    private String reserve_mobile;
    private String reserve_time;
    private String comment;
    /**
     * Count is kept as text, so a caller must parse it to use it as a number.
     */
    private String count;
    private String order_id;
    private String order_sn;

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

    public String getComment() {
        return comment;
    }

    public String getCount() {
        return count;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
