/*
 * Declares the weather screen entry behind RoutePath.TJ_WEATHER, which takes a city code chosen by
 * the caller.
 */
package com.tj.tjbase.route.tjweather;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 天气模块对外提供的内容（路由 RoutePath.TJ_WEATHER）。本工程中没有该模块，由 ui.weather.TJWeatherProviderImpl 代替，只打开标题页。
 */
public interface TJWeatherProvider extends IBaseProvider {

    void launchWeather(Context context, String cityCode);
}
