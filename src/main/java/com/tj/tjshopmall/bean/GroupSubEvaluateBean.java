/*
 * Read-only data for one reservation awaiting evaluation. The group id and order number identify
 * it, and the name, intro and picture describe it.
 */
package com.tj.tjshopmall.bean;

/**
 * 待评价的预定（评价页的入参）
 */
public class GroupSubEvaluateBean {
    private String group_id;
    private String order_sn;
    private String group_name;
    private String group_intro;
    private String group_pic;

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
}
