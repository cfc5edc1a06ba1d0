/*
 * Mutable department record built through setters. The department code and name are the only
 * fields with getters, so they are all a reader of this object can get back. The hospital,
 * larger-department, sub-department and address values are only stored.
 */
package com.tj.tjhsptappoint.bean;

/**
 * 科室：医院编码、科室编码和名称、大科室编码和名称、子科室编码、科室地址
 */
public class DeptBean {
    private String hoscode;
    private String depcode;
    private String depname;
    private String bigcode;
    private String bigname;
    private String subcode;
    private String depaddr;

    public void setHoscode(String hoscode) {
        this.hoscode = hoscode;
    }

    public String getDepcode() {
        return depcode;
    }

    public void setDepcode(String depcode) {
        this.depcode = depcode;
    }

    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public void setBigcode(String bigcode) {
        this.bigcode = bigcode;
    }

    public void setBigname(String bigname) {
        this.bigname = bigname;
    }

    public void setSubcode(String subcode) {
        this.subcode = subcode;
    }

    public void setDepaddr(String depaddr) {
        this.depaddr = depaddr;
    }
}
