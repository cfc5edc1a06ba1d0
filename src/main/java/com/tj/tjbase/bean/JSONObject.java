/*
 * Lets nested lookups keep returning this project type, so chained getJSONObject calls stay within
 * it.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;

/**
 * org.json.JSONObject，取子对象时仍得到本类
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    /**
     * Builds the child by serializing it and parsing the text again, so the result is a separate
     * copy whose changes never reach the parent.
     */
    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        return new JSONObject(super.getJSONObject(name).toString());
    }
}
