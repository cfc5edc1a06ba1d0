/*
 * Reads the gas API's response envelope. isSuccess and getMsg catch every exception, filterData
 * extracts data, and queryJsonConsInfoOrPay maps data to a GasUserInfoBean through Gson.
 * queryConsInfoList then flattens that bean into titled rows using row.
 */
package com.tj.tjgasreser.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjgasreser.bean.ConsInfoBean;
import com.tj.tjgasreser.bean.GasUserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 燃气接口回答的解析：{"suc":1,"message":"...","data":{...}}
 */
public class GasReserParse {

    public static boolean isSuccess(String result) {
        try {
            // A missing or non-1 suc value, or text that fails to parse, gives false.
            return new JSONObject(result).optInt("suc") == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getMsg(String result) {
        try {
            return new JSONObject(result).optString("message");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 返回 data 对象，没有时为 null
     */
    public static JSONObject filterData(String result) throws JSONException {
        // Invalid JSON throws JSONException to the caller; only a missing data key gives null.
        JSONObject jsonObject = new JSONObject(result);
        if (jsonObject.has("data")) {
            jsonObject = jsonObject.getJSONObject("data");
        } else {
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * 燃气用户信息（查询户号或缴费户号的回答），解析失败为 null
     */
    public static GasUserInfoBean queryJsonConsInfoOrPay(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject data = filterData(result);
            // data goes through its string form so that Gson maps its keys onto bean fields; Gson
            // ignores unknown keys.
            return data == null ? null : new Gson().fromJson(data.toString(), GasUserInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询户号的结果，按行显示
     */
    public static List<ConsInfoBean> queryConsInfoList(String result) {
        // Returns an empty list, not null, when parsing fails. Otherwise it returns four rows in
        // fixed order, and their values are null where keys were absent.
        List<ConsInfoBean> list = new ArrayList<>();
        GasUserInfoBean info = queryJsonConsInfoOrPay(result);
        if (info != null) {
            list.add(row("户号", info.getConsNo()));
            list.add(row("户名", info.getConsName()));
            list.add(row("地址", info.getConsAddr()));
            list.add(row("电话", info.getConsPhone()));
        }
        return list;
    }

    public static ConsInfoBean row(String title, String value) {
        ConsInfoBean bean = new ConsInfoBean();
        bean.setTitle(title);
        bean.setValue(value);
        return bean;
    }
}
