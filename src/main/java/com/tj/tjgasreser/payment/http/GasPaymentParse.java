/*
 * Turns gas payment responses into beans and display rows, using GasReserParse for the envelope
 * checks, data extraction and row building. queryGasQueryArrears produces the bean that
 * queryArrearsInfoList then lays out as rows, while queryPayUserInfo goes straight from the raw
 * response to rows.
 */
package com.tj.tjgasreser.payment.http;

import com.google.gson.Gson;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjgasreser.bean.ConsInfoBean;
import com.tj.tjgasreser.bean.GasUserInfoBean;
import com.tj.tjgasreser.http.GasReserParse;
import com.tj.tjgasreser.payment.bean.GasQueryArrears;

import java.util.ArrayList;
import java.util.List;

/**
 * 燃气缴费接口回答的解析，信封同 GasReserParse
 */
public class GasPaymentParse {

    public static boolean isSuccess(String result) {
        return GasReserParse.isSuccess(result);
    }

    public static String getMsg(String result) {
        return GasReserParse.getMsg(result);
    }

    /**
     * 欠费信息，解析失败为 null
     */
    public static GasQueryArrears queryGasQueryArrears(String result) {
        // Any exception while extracting the data object or mapping it with Gson is logged and
        // ends in null, the same result as a missing data object.
        try {
            JSONObject data = GasReserParse.filterData(result);
            return data == null ? null : new Gson().fromJson(data.toString(), GasQueryArrears.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * arrears must not be null because its getters are called directly. There are always three
     * rows in this order: account number, name, amount with 元 appended, e.g. "12.50" becomes
     * "12.50元".
     */
    public static List<ConsInfoBean> queryArrearsInfoList(GasQueryArrears arrears, String consNo) {
        List<ConsInfoBean> list = new ArrayList<>();
        list.add(GasReserParse.row("户号", consNo));
        list.add(GasReserParse.row("户名", arrears.getConsName()));
        list.add(GasReserParse.row("欠费金额", arrears.getTotalGasAmount() + "元"));
        return list;
    }

    /**
     * 缴费户号的信息，按行显示
     */
    public static List<ConsInfoBean> queryPayUserInfo(String result, String consNo) {
        List<ConsInfoBean> list = new ArrayList<>();
        GasUserInfoBean info = GasReserParse.queryJsonConsInfoOrPay(result);
        // If the info cannot be parsed, the result is an empty list rather than null, so callers
        // can bind it directly.
        if (info != null) {
            list.add(GasReserParse.row("户号", consNo));
            list.add(GasReserParse.row("户名", info.getConsName()));
            list.add(GasReserParse.row("地址", info.getConsAddr()));
        }
        return list;
    }
}
