/*
 * Turns Api reply strings into beans. filterData pulls the data object out of the envelope, and
 * most other methods read one key from it. List readers go through parseList and fall back to an
 * empty list. Detail readers first check isSuccess from BaseJsonParser and give null, or a wrapper
 * holding null, on failure. listChannelByParentId, listSubscribeColumn and addBallotData leave
 * their JSONException to the caller. All mapping uses the one shared Gson instance.
 */
package com.torvevo.jurong.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.torvevo.jurong.bean.AdVideo;
import com.torvevo.jurong.bean.Column;
import com.torvevo.jurong.bean.Comment;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.bean.Image;
import com.torvevo.jurong.bean.NetColumnDataBean;
import com.torvevo.jurong.bean.Special;
import com.torvevo.jurong.styletype.TemplateStyle;
import com.torvevo.jurong.ui.video.bean.GetVideoContentById;
import com.torvevo.jurong.utils.JSONObject;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析 Api 的返回 {"suc":1,"message":"…","data":{…},"points":"5"}（信封的解析见 BaseJsonParser）
 */
public class JsonParser extends BaseJsonParser {

    /**
     * Gson matches fields to JSON keys by their Java names, so bean fields such as column_img must
     * spell the server's keys exactly.
     */
    public static Gson gson = new Gson();

    /**
     * 返回 data 对象
     */
    public static JSONObject filterData(String json) throws JSONException {
        // Declared to throw JSONException. Callers that catch Exception turn a missing or
        // unreadable data object into their own fallback value.
        return new JSONObject(json).getJSONObject("data");
    }

    /**
     * data 里 key 的数组按 type 解析；没有时为空表
     */
    private static <T> List<T> parseList(String json, String key, Type type) {
        // A missing key, a null result from Gson and any exception all end in a new empty list, so
        // this method never returns null.
        try {
            JSONArray array = filterData(json).optJSONArray(key);
            if (array != null) {
                List<T> list = gson.fromJson(array.toString(), type);
                return list != null ? list : new ArrayList<T>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 系统配置：data.appTheme 为应用主题，没有时用默认样式
     */
    public static void parseSystemConfig(String json) {
        try {
            // A missing appTheme passes null to setAppTheme. If filterData or Gson throws,
            // setAppTheme is not called and AppThemeManager is left untouched.
            org.json.JSONObject theme = filterData(json).optJSONObject("appTheme");
            AppThemeManager.getInstance().setAppTheme(theme == null ? null : gson.fromJson(theme.toString(), AppThemeBean.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<Image> getImageAd(String json) {
        return parseList(json, "imageList", new TypeToken<List<Image>>() {}.getType());
    }

    public static List<AdVideo> getVideoAd(String json) {
        return parseList(json, "videoList", new TypeToken<List<AdVideo>>() {}.getType());
    }

    /**
     * 我订阅的栏目 data {netSubscribeColumnList, isEdit}
     */
    public static NetColumnDataBean getSubscribeColumnData(String json) {
        try {
            // Maps the whole data object without checking isSuccess. Any failure gives an empty
            // NetColumnDataBean, not null.
            return gson.fromJson(filterData(json).toString(), NetColumnDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new NetColumnDataBean();
        }
    }

    /**
     * 子栏目 data.list；nodeCode 为栏目所属站点
     */
    public static List<Column> listChannelByParentId(String json, String nodeCode) throws JSONException {
        // Uses getJSONArray rather than optJSONArray, and nothing here catches the JSONException
        // the method declares.
        JSONArray array = filterData(json).getJSONArray("list");
        return gson.fromJson(array.toString(), new TypeToken<List<Column>>() {}.getType());
    }

    /**
     * 视听页的栏目 data.list
     */
    public static List<Column> listSubscribeColumn(String json, String nodeCode) throws JSONException {
        // The audio-video column reply has the same data.list shape as the child-column reply, so
        // this reuses that reader.
        return listChannelByParentId(json, nodeCode);
    }

    /**
     * 视频详情：失败时 data 为 null
     */
    public static BaseParseBean<GetVideoContentById> parseGetVideoContentById(String json) {
        try {
            // The wrapper returned is never null; only its data is null when the reply failed or
            // could not be mapped.
            if (isSuccess(json)) {
                return new BaseParseBean<>(gson.fromJson(filterData(json).toString(), GetVideoContentById.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BaseParseBean<>(null);
    }

    /**
     * 专题详情：data 即专题；失败时为 null
     */
    public static Special getNewsSpecialContentById(String json) {
        try {
            // Any mapping failure is caught and also gives null, so callers see the same result
            // for a failed reply and an unreadable one.
            return isSuccess(json) ? gson.fromJson(filterData(json).toString(), Special.class) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 外链内容：data 即内容；失败时为 null
     */
    public static Content getOuterLinkById(String json) {
        // Parsed exactly like an image-text detail, so the result also carries rootJson.
        return getImageTextContentById(json);
    }

    /**
     * 发现页的推荐内容 data.list；失败时为 null
     */
    public static List<Content> getFindRecommendList(String json) {
        // A failed reply gives null, while a successful one whose list is missing or unreadable
        // gives an empty list, so callers can tell the two apart.
        return isSuccess(json) ? getContentList(json) : null;
    }

    /**
     * 内容列表 data.list
     */
    public static List<Content> getColumnHomePageData2(String json) {
        return getContentList(json);
    }

    /**
     * 内容详情：data 即内容，原样存入 rootJson；失败时为 null
     */
    public static Content getImageTextContentById(String json) {
        try {
            if (!isSuccess(json)) {
                return null;
            }
            String data = filterData(json).toString();
            // rootJson is set after fromJson because the field is transient and Gson skips it. It
            // receives the same data string the bean was built from.
            Content content = gson.fromJson(data, Content.class);
            content.setRootJson(data);
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * data.templateStyle，没有时 style 为 0
     */
    public static TemplateStyle getTemplateTheme(String json) {
        try {
            // A missing templateStyle or any error gives a new default TemplateStyle, never null.
            org.json.JSONObject style = filterData(json).optJSONObject("templateStyle");
            if (style != null) {
                return gson.fromJson(style.toString(), TemplateStyle.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new TemplateStyle();
    }

    /**
     * 投票结果 data.code，1 为投票成功
     */
    public static int addBallotData(String json) throws JSONException {
        // getInt throws when data has no code, so callers must catch. For example, data {"code":1}
        // returns 1.
        return filterData(json).getInt("code");
    }

    /**
     * 图片地址的 JSON 数组
     */
    public static ArrayList<String> parseImgsArray(String json) {
        // Takes a bare JSON array, not an Api envelope: ["a.jpg","b.jpg"] gives a two-item list. A
        // null Gson result becomes an empty list, but malformed JSON throws from Gson to the
        // caller.
        ArrayList<String> list = gson.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        return list != null ? list : new ArrayList<String>();
    }

    /**
     * 栏目列表的推荐位 data.topList
     */
    public static List<RainbowBean> getColumnHomePageRainbowDataForTop(String json) {
        return parseList(json, "topList", new TypeToken<List<RainbowBean>>() {}.getType());
    }

    /**
     * 栏目列表的自媒体推荐 data.mediaList
     */
    public static List<MediaBean> getColumnRainbowListRecommendMediaData(String json) {
        return parseList(json, "mediaList", new TypeToken<List<MediaBean>>() {}.getType());
    }

    /**
     * 栏目列表的总条数 data.total
     */
    public static int getColumnRainbowListDataTotalNum(String json) {
        try {
            // optInt gives 0 when total is missing, and a parse failure also gives 0, so a 0
            // cannot tell an empty column from a bad reply.
            return filterData(json).optInt("total");
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 栏目列表的一页 data.list（可修改的表）
     */
    public static List<RainbowBean> getColumnRainbowData(String json) {
        return parseList(json, "list", new TypeToken<List<RainbowBean>>() {}.getType());
    }

    /**
     * 内容列表 data.list
     */
    public static List<Content> getContentList(String json) {
        // Reads the same data.list key as getColumnRainbowData and getCommentList; only the target
        // type differs.
        return parseList(json, "list", new TypeToken<List<Content>>() {}.getType());
    }

    /**
     * 评论列表 data.list
     */
    public static List<Comment> getCommentList(String json) {
        return parseList(json, "list", new TypeToken<List<Comment>>() {}.getType());
    }
}
