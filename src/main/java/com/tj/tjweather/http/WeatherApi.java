/*
 * Sends requests to a remote weather service through the inherited get and post helpers, and the
 * caller's callback receives each reply as a string. The two current-weather lookups put the city
 * name or code in the query string together with a usertoken that is derived from today's date.
 * The city search posts the name in the body and sends no token.
 */
package com.tj.tjweather.http;

import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.StrMd5;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.Callback;

/**
 * Description:获取天气的url
 */
public class WeatherApi extends BaseApi {

    /**
     * @return 按当天日期生成的MD5用户token
     */
    private static String getWeatherToken() {
        //当前时间
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        String key = "YOUR_TOKEN_SALT";
        // The padded pattern is trimmed right after formatting and its dashes are then removed, so
        // the suffix is the day's eight digits in year-month-day order. The token therefore
        // changes at local midnight and follows the device clock.
        String timelog = new SimpleDateFormat(" yyyy-MM-dd ", Locale.CHINA)
                .format(date).trim();
        // The salt and the date digits are joined, reversed by StrMd5.reverse, and then hashed by
        // StrMd5.MD5.
        String token = StrMd5.MD5(StrMd5.reverse(key + timelog.replaceAll("-", "")));
        return token;
    }

    /**
     * 传入的参数为城镇名字
     *
     * @param callback
     * @throws Throwable
     */
    public static void getCurrentWeatherByCityName(String cityName, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = new ReqParams("https://weather-portal.example/weather//cityallByName.jspa");
        // A null city name makes URLEncoder.encode throw before any request is built, so the
        // caller's callback is never reached.
        reqParams.addQueryStringParameter("cityName", URLEncoder.encode(cityName));
        reqParams.addQueryStringParameter("usertoken", getWeatherToken());
        get(reqParams, callback);
    }

    /**
     * 传入的参数为城镇编码
     *
     * @param callback
     * @throws Throwable
     */
    public static void getCurrentWeatherByCityCode(String cityCode, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = new ReqParams("https://weather-portal.example/weather//cityallByJson.jspa");
        reqParams.addQueryStringParameter("citycode", URLEncoder.encode(cityCode));
        reqParams.addQueryStringParameter("usertoken", getWeatherToken());
        get(reqParams, callback);
    }

    /**
     * 搜索城镇
     *
     * @param callback
     * @throws Throwable
     */
    public static void getCityAddByName(String cityName, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = new ReqParams("https://weather-portal.example/weather//searchCity.jspa");
        // Here the raw name goes in as a body field, with no encoding step and no usertoken.
        reqParams.addBodyParameter("cityName", cityName);
        post(reqParams, callback);
    }
}
