package com.tj.tjbase.http.safetyapi;

/**
 * 取 appKey 的结果：成功时 (true, key)，请求失败时 (false, "")
 */
public interface AppkeyListener {

    void getAppKeyStr(boolean success, String appKey);
}
