/*
 * Builds the backend page addresses from a host that is read from a system property, with a
 * built-in default.
 */
package com.tj.tjbase.common;

/**
 * 配置常量
 */
public class Config {

    /**
     * 后台地址（以 "/" 结尾）：系统属性 tj.backend，默认是本机的后台替身
     */
    public static String getBackendHost() {
        // Paths are appended to this value directly, so an override must end with "/". The URL
        // constants below capture it once, when the class loads, so setting the property later
        // leaves them unchanged.
        return System.getProperty("tj.backend", "http://127.0.0.1:8090/");
    }

    /** 站点编码 */
    public static final String NODE_CODE = "jurong";

    /** 隐私政策 */
    public static final String URL_PRIVACY = getBackendHost() + "html/privacy.html";
    /** 用户协议 */
    public static final String URL_USER_AGREEMENT = getBackendHost() + "html/user_agreement.html";
    /** 电子报纸 */
    public static final String WEb_URL_NEWSPAGER = getBackendHost() + "html/newspaper.html";
}
