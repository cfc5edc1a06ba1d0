/*
 * xUtils maps this class to the GasCodeInfo table, and GasCodeInfoDao stores and queries its rows
 * by userid and gascode.
 */
package com.tj.tjgasreser.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本地绑定的燃气户号：所属用户、户号和查询户号时返回的 json
 */
@Table(name = "GasCodeInfo")
public class GasCodeInfo {
    /**
     * This is the primary key; the DAO orders by it, so each user's lowest id is the default
     * account.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "userid")
    private int userid;
    @Column(name = "gascode")
    private String gascode;
    @Column(name = "jsonInfo")
    private String jsonInfo;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getGascode() {
        return gascode;
    }

    public void setGascode(String gascode) {
        this.gascode = gascode;
    }

    public String getJsonInfo() {
        return jsonInfo;
    }

    public void setJsonInfo(String jsonInfo) {
        this.jsonInfo = jsonInfo;
    }
}
