/*
 * Builds the path of a prebuilt JSON file from the host and node code held by TJBase, the
 * JsonAddress kind, an id and a page number, always ending in ".json". Paged kinds return an empty
 * string when the Page is missing or lies past a fixed limit, and JsonApi treats that as "no JSON
 * available". The single instance holds no state, and every call reads the host and node code
 * afresh.
 */
package com.tj.tjbase.http.jsonapi;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.safetyapi.binary.Base64;

import org.xutils.common.util.LogUtil;

public class JsonUrl {

    /**
     * These are limits on the 1-based page count from getPageNoNumJson: columnHomePageData allows
     * five pages, and the other paged kinds allow three.
     */
    public static final int JSON_PAGE_NO_3 = 3;
    public static final int JSON_PAGE_NO_5 = 5;

    private static final JsonUrl ourInstance = new JsonUrl();

    public static JsonUrl getInstance() {
        return ourInstance;
    }

    private JsonUrl() {
    }

    private String getRootUrl(){
        return TJBase.getInstance().getJsonHost();
    }

    private String getNodeCode(){
        String nodecode = TJBase.getInstance().getNodeCode();
        LogUtil.e("JsonUrl" + nodecode);
        return nodecode;
    }

    private String getRootUrlAndNodeCode(){
        String rootUrl = getRootUrl();
        // No separator is added between host and node code, so host "h/" and node "n1" give
        // "h/n1/".
        String rootUrlAndNodeCode = rootUrl + getNodeCode()+ "/";
        LogUtil.e("JsonUrl" + rootUrlAndNodeCode);
        return rootUrlAndNodeCode;
    }

    /**
     * Returns "" for a null bean, an unmatched address, a missing Page or a page past its limit.
     * For example, columnHomePageData with id 7 and pageNo 2 gives root + node +
     * "/columnHomePageData/7/2.json".
     */
    public String getJsonUrl(JsonApiBean jsonApiBean) {
        if (jsonApiBean != null) {
            StringBuilder urlStringBuilder = new StringBuilder();
            int id = jsonApiBean.getId();
            Page pageBean = jsonApiBean.getPage();
            JsonAddress jsonAddress = jsonApiBean.getJsonAddress();

            urlStringBuilder.append(getRootUrlAndNodeCode());

            if (jsonAddress == JsonAddress.homePageData) {
                urlStringBuilder.append("homePageData");
            }
            else if (jsonAddress == JsonAddress.columnHomePageData) {
                if (pageBean == null) return "";
                // With firstPageNo 0 and pageNo 5, the count is 6, which is over the limit of 5,
                // so no URL is built.
                if (getPageNoNumJson(pageBean) > JSON_PAGE_NO_5) return "";
                urlStringBuilder.append("columnHomePageData");
                urlStringBuilder.append("/")
                                .append(id)
                                .append("/")
                                .append(pageBean.getPageNo());
            }
            else if (jsonAddress == JsonAddress.listLiveroomTags) {
                urlStringBuilder.append("listLiveroomTags");
            }
            else if (jsonAddress == JsonAddress.listLiveroom) {
                if (pageBean == null) return "";
                if (getPageNoNumJson(pageBean) > JSON_PAGE_NO_3) return "";
                urlStringBuilder.append("listLiveroom");
                // A non-empty tag name goes in as the Base64 of its bytes in the platform default
                // charset, before the page number. An empty one is left out, leaving only
                // "/pageNo".
                String tagsName = jsonApiBean.getTagsName();
                if (!TextUtils.isEmpty(tagsName)) {
                    urlStringBuilder.append("/")
                                    .append(Base64.encodeBase64String(tagsName.getBytes()));
                }
                urlStringBuilder.append("/")
                                .append(pageBean.getPageNo());
            }
            else if (jsonAddress == JsonAddress.listActivity) {
                if (pageBean == null) return "";
                if (getPageNoNumJson(pageBean) > JSON_PAGE_NO_3) return "";
                urlStringBuilder.append("listActivity");
                urlStringBuilder.append("/")
                                .append(pageBean.getPageNo());
            }
            else if (jsonAddress == JsonAddress.listDiscloseChannel) {
                urlStringBuilder.append("listDiscloseChannel");
            }
            else if (jsonAddress == JsonAddress.listDiscloseMaterial) {
                if (pageBean == null) return "";
                if (getPageNoNumJson(pageBean) > JSON_PAGE_NO_3) return "";
                urlStringBuilder.append("listDiscloseMaterial");
                urlStringBuilder.append("/")
                                .append(id)
                                .append("/")
                                .append(pageBean.getPageNo());
            }
            else if (jsonAddress == JsonAddress.listSelfMediaCategory) {
                urlStringBuilder.append("listSelfMediaCategory");
            }
            else if (jsonAddress == JsonAddress.listSelfMediaFreChannel) {
                if (pageBean == null) return "";
                if (getPageNoNumJson(pageBean) > JSON_PAGE_NO_3) return "";
                urlStringBuilder.append("listSelfMediaFreChannel");
                urlStringBuilder.append("/")
                                .append("selfMediaCategoryId_")
                                .append(id)
                                .append("/")
                                .append(pageBean.getPageNo());
            }
            else if (jsonAddress == JsonAddress.listSelfContentCategory) {
                // This kind takes no Page, so it has no page limit; only the id follows the
                // "freChannelId_" prefix.
                urlStringBuilder.append("listSelfContentCategory");
                urlStringBuilder.append("/")
                                .append("freChannelId_")
                                .append(id);
            }
            else if (jsonAddress == JsonAddress.listSelfContent) {
                if (pageBean == null) return "";
                if (getPageNoNumJson(pageBean) > JSON_PAGE_NO_3) return "";
                urlStringBuilder.append("listSelfContent");
                urlStringBuilder.append("/")
                                .append("contentCategoryId_")
                                .append(id)
                                .append("/")
                                .append(pageBean.getPageNo());
            }
            else if (jsonAddress == JsonAddress.listRecommendOrSubscribeFreChannel) {
                urlStringBuilder.append("listRecommendOrSubscribeFreChannel");
            }
            else if (jsonAddress == JsonAddress.essenceChannel) {
                urlStringBuilder.append("essenceChannel");
                // The essence category type is added after "type_", with no id or page.
                urlStringBuilder.append("/")
                                .append("type_" + jsonApiBean.getEssenceCategoryType());
            } else {
                return "";
            }
            // Every branch that did not return early reaches here, so each URL built ends with
            // ".json".
            urlStringBuilder.append(".json");
            return urlStringBuilder.toString();
        }
        return "";
    }

    /**
     * Turns pageNo into a 1-based count. It is unchanged when firstPageNo is 1, and one higher
     * otherwise, so page 0 of a 0-based list counts as 1.
     */
    private int getPageNoNumJson(Page pageBean) {
        int firstPageNo = pageBean.getFirstPageNo();
        int pageNo = pageBean.getPageNo();
        return firstPageNo == 1 ? pageNo : pageNo + 1;
    }
}
