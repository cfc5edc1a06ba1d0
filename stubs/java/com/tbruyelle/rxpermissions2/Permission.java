package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions2's Permission (not served by any registry): the answer for one
 * permission, or for several joined, as RxPermissions gives it.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
