/*
 * Registered with ARouter under RoutePath.TJ_WEATHER; init does nothing and the launch method
 * starts WeatherActivity.
 */
package com.torvevo.jurong.ui.weather;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 * 天气模块不在本工程中，本类代替它：每个入口只打开标题为“天气”的页面。
 */
@Route(path = RoutePath.TJ_WEATHER)
public class TJWeatherProviderImpl implements TJWeatherProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchWeather(Context context, String cityCode) {
        // No new-task flag is added, so callers should pass an Activity context.
        context.startActivity(new Intent(context, WeatherActivity.class));
    }
}
