/*
 * Data holder with two private string fields, a hospital code and a department code.
 */
package com.tj.tjhsptappoint.bean;

public class DoctorBean {
    private String hoscode;//医院编码
    private String depcode;//科室编码
}
