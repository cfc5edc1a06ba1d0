/*
 * Gives the process one facade over the weather module. The first getInstance call builds the
 * single instance, and its constructor has ARouter inject tjWeatherProvider once.
 */
package com.tj.tjbase.route.tjweather.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 * @描述 天气模块对外提供的内容。本工程中没有该模块，provider 为代替它的 ui.weather.TJWeatherProviderImpl，只打开标题页。
 */
public class TJWeatherProviderImplWrap {

    private TJWeatherProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJWeatherProviderImplWrap getInstance() {
        return TJWeatherProviderImplWrapHolder.instance;
    }

    private static final class TJWeatherProviderImplWrapHolder {

        private static final TJWeatherProviderImplWrap instance = new TJWeatherProviderImplWrap();

    }

    // 由 ARouter 注入
    TJWeatherProvider tjWeatherProvider;

    public void launchWeather(Context context, String cityCode) {
        try {
            // cityCode is forwarded unchanged, null or empty included. A missing provider only
            // prints a stack trace.
            tjWeatherProvider.launchWeather(context, cityCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
