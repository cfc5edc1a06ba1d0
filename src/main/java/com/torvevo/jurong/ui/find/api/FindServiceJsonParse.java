/*
 * Turns the response text of the find-service endpoints into beans. The first two methods map the
 * whole body with Gson into a result wrapper holding a list of classified services. The last two
 * read the list array and map its items to button beans through GsonTool. Each returns null for
 * empty input and, after printing the stack trace, for any parse failure, so callers must check
 * for null.
 */
package com.torvevo.jurong.ui.find.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.torvevo.jurong.ui.find.bean.AppFindServiceBean;
import com.torvevo.jurong.ui.find.bean.AppFindServiceResultBean;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;

import java.util.List;

import org.json.JSONArray;

public class FindServiceJsonParse extends BaseJsonParser {

    /**
     * 首页获取发现服务数据
     * @param json json串
     * @return 首页发现服务条目
     */
    public static AppFindServiceResultBean<List<AppFindServiceBean>> getHomePageServiceList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        AppFindServiceResultBean<List<AppFindServiceBean>> result = null;
        Gson gson = new Gson();
        try {
            // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds
            // AppFindServiceBean items instead of untyped maps.
            result = gson.fromJson(json, new TypeToken<AppFindServiceResultBean<List<AppFindServiceBean>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            return result;
        }
        return null;
    }


    /**
     * 获取全部服务数据
     * @param json json串
     * @return 所有发现服务条目
     */
    public static AppFindServiceResultBean<List<AppFindServiceBean>> getAllServiceList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        AppFindServiceResultBean<List<AppFindServiceBean>> result = null;
        Gson gson = new Gson();
        try {
            // Same parsing as getHomePageServiceList; only the endpoint that produced the JSON
            // differs.
            result = gson.fromJson(json, new TypeToken<AppFindServiceResultBean<List<AppFindServiceBean>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            return result;
        }
        return null;
    }


    public static List<AppFindButtonBean> v1listHomepageServiceInfo(String json){
        if(TextUtils.isEmpty(json)){
            return null;
        }
        List<AppFindButtonBean> buttonBeanList = null;
        try{
            // The body is first passed through filterData from BaseJsonParser; if no list array
            // can be read from its result, the exception is caught and null is returned.
            JSONArray jsonArray = filterData(json).getJSONArray("list");

            buttonBeanList = GsonTool.fromJsonList(jsonArray.toString(), AppFindButtonBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(buttonBeanList != null){
            return buttonBeanList;
        }
        return null;
    }

    /**
     * 查询Form表单服务条目
     * @param json json
     * @return 服务条目
     */
    public static List<AppFindButtonBean> listServiceInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<AppFindButtonBean> buttonBeanList = null;
        try {
            // Here the body is read directly without filterData, and a missing list key leaves
            // jsonArray null so the method returns null without an exception.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = null;
            if (jsonObject.has("list")) {
                jsonArray = jsonObject.getJSONArray("list");
            }
            if (jsonArray != null) {
                buttonBeanList = GsonTool.fromJsonList(jsonArray.toString(), AppFindButtonBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buttonBeanList;
    }

}
