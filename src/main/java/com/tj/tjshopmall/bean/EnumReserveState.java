/*
 * Reservation states, each with a string type code and two display labels: name and storename.
 * valueOfEnumState maps a code back to its constant.
 */
package com.tj.tjshopmall.bean;

public enum EnumReserveState {

    AUDIT("1", "待审核", "待审核"),
    APPROVED("2", "预定成功", "待核销"),
    FAILED("3", "预定失败", "未通过"),
    USED("4", "已使用", "已核销"),
    LOSE("5", "已失效", "已失效");

    public String type;
    private String name;
    private String storename ;

    /**
     * Constants built with this constructor would have null name and storename.
     */
    EnumReserveState(String type) {
        this.type = type;
    }

    EnumReserveState(String type, String name, String storename) {
        this.type = type;
        this.name = name;
        this.storename = storename;
    }

    /**
     * Checks the codes in declaration order and falls back to AUDIT for any code it doesn't
     * recognise, so "4" gives USED and "9" gives AUDIT. A null argument throws
     * NullPointerException because equals is called on it.
     */
    public static EnumReserveState valueOfEnumState(String type) {
        if (type.equals(AUDIT.type)) {
            return AUDIT;
        } else if (type.equals(APPROVED.type)) {
            return APPROVED;
        } else if (type.equals(FAILED.type)) {
            return FAILED;
        } else if (type.equals(USED.type)) {
            return USED;
        } else if (type.equals(LOSE.type)) {
            return LOSE;
        }
        return AUDIT;
    }

    public String getName() {
        return name;
    }

    public String getStorename() {
        return storename;
    }

}
