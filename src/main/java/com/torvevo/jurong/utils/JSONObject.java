/*
 * Re-parses child objects and arrays from their JSON text into this package's JSONObject and
 * JSONArray, so changes to a returned child do not reach the parent.
 */
package com.torvevo.jurong.utils;

import org.json.JSONException;

/**
 * org.json.JSONObject，取子对象、子数组时仍得到本包的类
 */
public class JSONObject extends com.tj.tjbase.bean.JSONObject {

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        return new JSONObject(super.getJSONObject(name).toString());
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        return new JSONArray(super.getJSONArray(name).toString());
    }
}
