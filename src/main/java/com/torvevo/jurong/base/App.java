/*
 * Application subclass that sets up the shared libraries when the process starts. onCreate stores
 * the instance, then initializes xUtils, the TJBase base library (backend host, its json/ path and
 * the node code), the utility library and the event bus. It then pre-initializes Umeng and
 * registers ARouter's route tables. The full Umeng init happens only in initSDKPrivacy.
 */
package com.torvevo.jurong.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.common.ConfigKeep;
import com.torvevo.jurong.R;
import com.umeng.commonsdk.UMConfigure;

import org.xutils.x;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 应用入口：初始化 xUtils、基础库、工具库、事件总线、路由；隐私协议同意后再初始化第三方 SDK
 */
public class App extends Application {

    /** ARouter 的路由表：arouter-api 自带的模块和本应用的模块（AROUTER_MODULE_NAME） */
    private static final String[] AROUTER_MODULES = {"arouterapi", "app"};
    /**
     * Prefix of the generated route classes. initARouter appends a kind and a module, for example
     * prefix + "Root$$" + "app".
     */
    private static final String AROUTER_ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        // 接口地址与静态 JSON 地址都在后台地址下
        TJBase.getInstance().init(this, Config.getBackendHost(), Config.getBackendHost() + "json/",
                ConfigKeep.getNodeCode(), R.mipmap.ic_launcher);
        Utils.init(this);
        LiveEventBus.config().lifecycleObserverAlwaysActive(true);
        // preInit only; the full UMConfigure.init waits for initSDKPrivacy.
        UMConfigure.preInit(this, null, null);
        initARouter();
    }

    /**
     * 同意隐私协议后初始化的 SDK
     */
    public void initSDKPrivacy(App app) {
        UMConfigure.init(app, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 没有路由注册插件时 ARouter 会扫描 dex 查找路由表；这里直接写入它的路由表缓存，再初始化
     */
    private void initARouter() {
        // A LinkedHashSet keeps the module and kind order and drops duplicates.
        Set<String> routes = new LinkedHashSet<>();
        for (String module : AROUTER_MODULES) {
            for (String kind : new String[]{"Root$$", "Providers$$", "Interceptors$$"}) {
                String name = AROUTER_ROUTES + kind + module;
                try {
                    // Passing false for initialize only checks that the class exists, without
                    // running its static code. Names not found are left out of the set.
                    Class.forName(name, false, getClassLoader());
                    routes.add(name);
                } catch (ClassNotFoundException e) {
                    // 没有拦截器的模块没有 Interceptors 表
                }
            }
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Written with commit, before ARouter.init, so the route set and this build's version
            // are stored when ARouter starts. If the package lookup fails, nothing is written and
            // init still runs.
            getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ARouter.init(this);
    }
}
