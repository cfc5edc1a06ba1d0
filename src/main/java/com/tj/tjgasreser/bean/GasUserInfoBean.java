/*
 * Read-only. Gson fills it by field name from the response's data object, so the fields must match
 * the JSON keys consNo, consName, consAddr and consPhone.
 */
package com.tj.tjgasreser.bean;

/**
 * 燃气用户信息（户号、户名、地址、电话）
 */
public class GasUserInfoBean {
    private String consNo;
    private String consName;
    private String consAddr;
    private String consPhone;

    public String getConsNo() {
        return consNo;
    }

    public String getConsName() {
        return consName;
    }

    public String getConsAddr() {
        return consAddr;
    }

    public String getConsPhone() {
        return consPhone;
    }
}
