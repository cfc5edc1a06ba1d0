/*
 * Read-only from outside: its three fields have getters, with no setters or constructor arguments.
 */
package com.torvevo.jurong.ui.find.bean;

/**
 * 服务链接要带的会员参数：各字段是参数名，值取当前登录用户的 id、用户名、手机号
 */
public class ServiceUserDetail {
    private String userId;
    private String userName;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }
}
