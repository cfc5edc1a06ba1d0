/*
 * Chooses which of three launcher entry components is active, based on the app theme and a
 * requested app type. A custom theme forces type "1" and a gray theme forces type "2". The
 * resulting type enables exactly one of OneLauncherAlias, TLauncherAlias or SplashActivity and
 * disables the other two.
 */
package com.torvevo.jurong.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.torvevo.jurong.ui.splash.OneLauncherAlias;
import com.torvevo.jurong.ui.splash.SplashActivity;
import com.torvevo.jurong.ui.splash.TLauncherAlias;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;

/**
 * @category<p>欢迎页、Launcher 显示名、图标包名的设置</p>
 */
public class ComptPackageManagerUtil {

    /** 
     * 是否启用一套组件！
     */
    public static void enableComponentNameUtil(PackageManager pm,Context context, String appType) {
        AppThemeBean appTheme = AppThemeManager.getInstance().getAppTheme();
        // The custom theme check comes first, so a custom theme wins even when the theme is also
        // gray.
        if (AppThemeManager.getInstance().isCustomTheme()) {
            // 自定义皮肤
            appType = "1";
        } else {
            if (appTheme.isIsGray()) {
                // 是否灰色  
                appType = "2";
            }
        }
        // Unless a theme override replaced it, appType must not be null here. Any value other than
        // "1" or "2" falls back to SplashActivity.
        if (appType.equals("1")) { // 更换为启用 一套组件
            enableComponentEnabledSetting(OneLauncherAlias.class, pm, context);
        } else if(appType.equals("2")){
            enableComponentEnabledSetting(TLauncherAlias.class, pm, context);
        } else {
            enableComponentEnabledSetting(SplashActivity.class, pm, context);
        }
    }

    /** 
     * 设置桌面启动组件：启用指定组件，禁用其余组件
     * @param enableClass 要打开的
     */
    private static void enableComponentEnabledSetting(Class<?> enableClass, PackageManager pm, Context context) {
        // Each component is set to enabled only when it matches enableClass and is disabled
        // otherwise. DONT_KILL_APP keeps the running process alive while the launcher entry
        // changes.
        pm.setComponentEnabledSetting(new ComponentName(context, OneLauncherAlias.class),
                enableClass == OneLauncherAlias.class ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(context, TLauncherAlias.class),
                enableClass == TLauncherAlias.class ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(context, SplashActivity.class),
                enableClass == SplashActivity.class ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
    
    
}
