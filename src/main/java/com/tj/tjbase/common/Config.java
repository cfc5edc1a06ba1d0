package com.tj.tjbase.common;

/**
 * 配置常量
 */
public class Config {

    /**
     * 后台地址（以 "/" 结尾）：系统属性 tj.backend，默认是本机的后台替身
     */
    public static String getBackendHost() {
        return System.getProperty("tj.backend", "http://127.0.0.1:8090/");
    }
}
