/*
 * Turns raw audio responses into beans: each method unwraps the envelope with
 * BaseJsonParser.filterData and maps the data part with GsonTool. The methods differ in what they
 * do when parsing fails.
 */
package com.tj.tjaudio.http;

import com.tj.tjaudio.bean.ChannelInfoBean;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjaudio.bean.ListChannelBean;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;

import java.util.List;

import org.json.JSONException;

/**
 * 解析直播频道和精品栏目接口的返回 {"suc","message","data"}
 */
public class AudioParse {

    /**
     * 不返回 null：无法解析时频道列表为 null
     */
    public static ListChannelBean listChannel(String json) {
        try {
            return GsonTool.fromJson(BaseJsonParser.filterData(json).toString(), ListChannelBean.class);
        } catch (Exception e) {
            // Any failure, including a malformed envelope, ends here and yields an empty bean
            // instead of throwing.
            e.printStackTrace();
            return new ListChannelBean();
        }
    }

    /**
     * 无法解析时为 null
     */
    public static ChannelInfoBean getChannelInfo(String json) {
        try {
            return GsonTool.fromJson(BaseJsonParser.filterData(json).toString(), ChannelInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must check for null before reading any channel field.
            return null;
        }
    }

    /**
     * Reads the array under "list" inside data; if that key is missing, a JSONException reaches
     * the caller instead of an empty list being returned.
     */
    public static List<FineColumnItemBean> getEssenceChannel(String json) throws JSONException {
        return GsonTool.fromJsonList(BaseJsonParser.filterData(json).getJSONArray("list").toString(), FineColumnItemBean.class);
    }
}
