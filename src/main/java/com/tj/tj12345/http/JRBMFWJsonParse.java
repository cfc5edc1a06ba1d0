/*
 * Turns the raw response strings of the three case endpoints into typed BaseRespBean objects using
 * Gson. An empty or null string gives a new, empty BaseRespBean instead of null. Any other text is
 * handed to Gson.
 */
package com.tj.tj12345.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tj12345.http.response.AddCaseInfoBean;
import com.tj.tj12345.http.response.BaseRespBean;
import com.tj.tj12345.http.response.CaseInfoDetail;
import com.tj.tj12345.http.response.CaseInfoList;
import com.tj.tj12345.http.response.CaseInfoListBean;

public class JRBMFWJsonParse {
    /**
     * 解析诉求列表
     */
    public static BaseRespBean<CaseInfoList<CaseInfoListBean>> parseCaseInfoList(String reqBody) {
        BaseRespBean<CaseInfoList<CaseInfoListBean>> result = new BaseRespBean<>();
        if (TextUtils.isEmpty(reqBody)) {
            // Callers must still check the fields of the empty bean, since nothing is filled in on
            // this path.
            return result;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the nested generic types, so the list items come out as
        // CaseInfoListBean and not as maps. Malformed JSON makes Gson throw.
        result = gson.fromJson(reqBody, new TypeToken<BaseRespBean<CaseInfoList<CaseInfoListBean>>>() {
        }.getType());
        return result;
    }

    /**
     * 新增诉求接口
     */
    public static BaseRespBean<AddCaseInfoBean> parseAddCaseInfo(String reqBody) {
        BaseRespBean<AddCaseInfoBean> result = new BaseRespBean<>();
        if (TextUtils.isEmpty(reqBody)) {
            return result;
        }
        Gson gson = new Gson();
        result = gson.fromJson(reqBody, new TypeToken<BaseRespBean<AddCaseInfoBean>>() {
        }.getType());
        return result;
    }

    /**
     * 解析诉求详情
     */
    public static BaseRespBean<CaseInfoDetail> parseCaseInfoDetail(String reqBody) {
        BaseRespBean<CaseInfoDetail> result = new BaseRespBean<>();
        if (TextUtils.isEmpty(reqBody)) {
            return result;
        }
        Gson gson = new Gson();
        result = gson.fromJson(reqBody, new TypeToken<BaseRespBean<CaseInfoDetail>>() {
        }.getType());
        return result;
    }

}
