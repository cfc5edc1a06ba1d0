/*
 * Parses media-account API responses into beans. Every method first passes the raw JSON through
 * BaseJsonParser.filterData to get the data object. Single-object calls convert that whole object
 * with GsonTool.fromJson. List calls read its "list" array and convert it with
 * GsonTool.fromJsonList. Any exception is printed and turns into null. Two list methods wrap that
 * null as an empty list, so callers must know which methods can return null.
 */
package com.tj.tjjrr.http;

import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjjrr.bean.MediaDetailColumnBean;
import com.tj.tjjrr.bean.MediaMyLamEntitytem;
import com.tj.tjjrr.bean.MediaNewestListBean;
import com.tj.tjjrr.bean.MediaROrSubFreChannelBean;
import com.tj.tjjrr.bean.MediaSelfSubDetailBean;
import com.tj.tjjrr.bean.MediaTagsLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析媒体号接口的返回 {"suc","message","data"}；列表在 data.list 里
 */
public class MediaSubJsonParser {

    /**
     * data.list，无法解析时为 null
     */
    private static <T> List<T> getList(String json, Class<T> clazz) {
        // Traced case: for {"suc":..,"data":{"list":[{..},{..}]}}, filterData yields the data
        // object and the "list" array is turned back into text. Gson then maps that text to two
        // objects of clazz. A failure while filtering, reading "list" or converting falls to the
        // catch below.
        try {
            return GsonTool.fromJsonList(BaseJsonParser.filterData(json).getJSONArray("list").toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same parse as getList, but any failure becomes a fresh empty ArrayList. Callers can iterate
     * the result without a null check, though they cannot tell an empty list from a failed parse.
     */
    private static <T> List<T> getListNotNull(String json, Class<T> clazz) {
        List<T> list = getList(json, clazz);
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * 无法解析时为 null
     */
    public static MediaSelfSubDetailBean getMediaSelfSubDetail(String json) {
        // The whole data object, not data.list, is mapped onto one MediaSelfSubDetailBean.
        try {
            return GsonTool.fromJson(BaseJsonParser.filterData(json).toString(), MediaSelfSubDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Never null: a parse failure gives an empty list.
     */
    public static List<MediaDetailColumnBean> getSelfContentCategoryList(String json) {
        return getListNotNull(json, MediaDetailColumnBean.class);
    }

    /**
     * Can return null when the response cannot be parsed.
     */
    public static List<RainbowBean> getSelfContentList(String json) {
        return getList(json, RainbowBean.class);
    }

    /**
     * 无法解析时为 null
     */
    public static MediaROrSubFreChannelBean listRecommendOrSubscribeFreChannel(String json) {
        // The whole data object is mapped to one channel bean, with the same null-on-failure rule
        // as getMediaSelfSubDetail.
        try {
            return GsonTool.fromJson(BaseJsonParser.filterData(json).toString(), MediaROrSubFreChannelBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null on a parse failure.
     */
    public static List<MediaNewestListBean> getListMediaNewest(String json) {
        return getList(json, MediaNewestListBean.class);
    }

    /**
     * Each element of data.list becomes a MediaSelfSubDetailBean, the same type as the
     * single-detail call. Returns null on failure.
     */
    public static List<MediaSelfSubDetailBean> getMediaList(String json) {
        return getList(json, MediaSelfSubDetailBean.class);
    }

    /**
     * Never null: a parse failure gives an empty list.
     */
    public static List<MediaTagsLabelBean> listSelfMediaMessagesLabel(String json) {
        return getListNotNull(json, MediaTagsLabelBean.class);
    }

    /**
     * Returns null on a parse failure.
     */
    public static List<MediaMyLamEntitytem> listSelfMediaMessages(String json) {
        return getList(json, MediaMyLamEntitytem.class);
    }
}
