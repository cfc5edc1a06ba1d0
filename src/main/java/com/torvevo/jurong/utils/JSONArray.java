/*
 * Overrides getJSONObject to re-parse each element from its JSON text into this package's
 * JSONObject, so every call builds a new, detached copy.
 */
package com.torvevo.jurong.utils;

import org.json.JSONException;

/**
 * org.json.JSONArray，取元素对象时仍得到本包的 JSONObject
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        return new JSONObject(super.getJSONObject(index).toString());
    }
}
