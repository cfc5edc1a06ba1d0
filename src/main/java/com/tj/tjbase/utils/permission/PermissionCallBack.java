/*
 * Each method receives the name of the permission whose outcome it reports.
 */
package com.tj.tjbase.utils.permission;

/**
 * 权限申请结果
 */
public interface PermissionCallBack {

    void onGranted(String permission);

    void onDenied(String permission);

    void onDeniedWithNeverAsk(String permission);
}
