/*
 * Wraps RxPermissions so callers request Android runtime permissions through one shared instance.
 * Each result reaches a PermissionCallBack as one of three calls: granted, denied while the system
 * can still prompt again, or denied with no further prompt. The two request methods differ only in
 * whether results arrive per permission or as one combined result.
 */
package com.tj.tjbase.utils.permission;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * desc   : 权限封装管理类
 */
public class PermissionManager {

    public static final String TAG = PermissionManager.class.getSimpleName();
    /**
     * Groups the coarse and fine location permissions so they can be passed together to either
     * request method.
     */
    public String[] AndroidQLocation = {
            Manifest.permission.ACCESS_COARSE_LOCATION,//允许一个程序获取网络位置(如基站)
            Manifest.permission.ACCESS_FINE_LOCATION,//允许一个程序访问精确位置(如GPS)
    };

    /**
     * 单例
     */
    private static class SingletonHolder {
        /**
         * The holder class is loaded, and the instance built, only on the first getInstance call.
         * JVM class initialisation makes that creation thread-safe without locking.
         */
        private static final PermissionManager instance = new PermissionManager();
    }

    public static PermissionManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 私有化构造方法
     */
    private PermissionManager() {

    }


    /**
     * A null activity or null array returns silently with no callback, but an empty array is not
     * filtered here. requestEach emits one Permission per requested name, so the callback fires
     * once for each name.
     */
    public void requestEach(FragmentActivity activity, PermissionCallBack permissionCallBack, String... permissions) {
        if (activity == null) {
            return;
        }
        if (permissions == null) {
            return;
        }
        // A new RxPermissions is made on each call. It attaches a headless fragment to the
        // activity to receive the system's permission result.
        RxPermissions mRxPermissions = new RxPermissions(activity);
        mRxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // granted is tested first. After a denial, a true rationale flag means the
                        // system will still show the prompt next time, while false means it will
                        // not.
                        if (permission.granted) {
                            // 允许权限
                            if (permissionCallBack != null) {
                                permissionCallBack.onGranted(permission.name);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 拒绝权限 未勾选不再询问
                            if (permissionCallBack != null) {
                                permissionCallBack.onDenied(permission.name);
                            }
                        } else {
                            // 拒绝权限 勾选禁止后不再询问
                            if (permissionCallBack != null) {
                                permissionCallBack.onDeniedWithNeverAsk(permission.name);
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same guards and dispatch as requestEach, but requestEachCombined emits a single
     * Permission covering every name. That result is granted only if all are granted, its
     * rationale flag is true if any denied one still allows prompting, and its name joins the
     * requested names.
     */
    public void requestEachCombined(FragmentActivity activity, PermissionCallBack permissionCallBack, String... permissions) {
        if (activity == null) {
            return;
        }
        if (permissions == null) {
            return;
        }
        RxPermissions mRxPermissions = new RxPermissions(activity);
        mRxPermissions.requestEachCombined(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 允许权限
                            if (permissionCallBack != null) {
                                permissionCallBack.onGranted(permission.name);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 拒绝权限 未勾选不再询问
                            if (permissionCallBack != null) {
                                permissionCallBack.onDenied(permission.name);
                            }
                        } else {
                            // 拒绝权限 勾选禁止后不再询问
                            if (permissionCallBack != null) {
                                permissionCallBack.onDeniedWithNeverAsk(permission.name);
                            }
                        }
                    }
                });
    }


}
