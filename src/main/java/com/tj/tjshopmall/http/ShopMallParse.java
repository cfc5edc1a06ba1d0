/*
 * Turns JSON response strings into shop-mall beans and into flat, typed row lists for list
 * adapters, and reads the signed-in store's info from shared preferences. The list builders (home
 * page, class page, all stores, hot activities, search) parse the string once, hand that object to
 * private helpers that each pull one array by key and map it with GsonTool, then add a
 * ShopMallMultiEntity or ShopSearchMultiEntity per item in a fixed section order. Detail and
 * plain-list methods read a "datas" object or array the same way. Nothing is kept between calls:
 * every method is static and reads only its arguments or shared preferences.
 */
package com.tj.tjshopmall.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.UserStoreInfo;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.ActyDetailBean;
import com.tj.tjshopmall.bean.AuditInfoBean;
import com.tj.tjshopmall.bean.ClassifyPicBean;
import com.tj.tjshopmall.bean.CouponBean;
import com.tj.tjshopmall.bean.CouponCancleBean;
import com.tj.tjshopmall.bean.CouponHelpsBean;
import com.tj.tjshopmall.bean.GroupDetailBean;
import com.tj.tjshopmall.bean.GroupSubEvaluateBean;
import com.tj.tjshopmall.bean.HotActivityBean;
import com.tj.tjshopmall.bean.HotGroupBean;
import com.tj.tjshopmall.bean.HotStoreBean;
import com.tj.tjshopmall.bean.MyCouponBean;
import com.tj.tjshopmall.bean.MyReserveBean;
import com.tj.tjshopmall.bean.ReserveCancelBean;
import com.tj.tjshopmall.bean.ShopBannerBean;
import com.tj.tjshopmall.bean.ShopBusinessBean;
import com.tj.tjshopmall.bean.ShopClassBannerBean;
import com.tj.tjshopmall.bean.ShopClassifyBean;
import com.tj.tjshopmall.bean.ShopMallConstant;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;
import com.tj.tjshopmall.bean.ShopSearchMultiEntity;
import com.tj.tjshopmall.bean.ShopServiceBean;
import com.tj.tjshopmall.bean.StoreDetailBean;
import com.tj.tjshopmall.bean.StoreUseReserveBean;
import com.tj.tjshopmall.bean.UserEcaluationBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stateless holder of static parse methods. Helpers that take a JSONObject expect the caller to
 * have parsed the response already, so one parse serves several keys.
 */
public class ShopMallParse {

    /**
     * Returns the object under "data" (singular, unlike the "datas" key read elsewhere), or null
     * when that key is absent. A malformed string makes the constructor throw JSONException to the
     * caller, since nothing is caught here.
     */
    public static JSONObject filterData(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        if (jsonObject.has("data")) {
            jsonObject = jsonObject.getJSONObject("data");
        } else {
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * 获取商城首页列表
     * @param result
     * @return
     */
    public static List<ShopMallMultiEntity> getShopMallList(String result) {
        // Empty or null input gives an empty list, not null; only a JSONException from parsing the
        // whole string leads to the null return at the end.
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        try {
            // One parsed object is shared by all seven section helpers below. Each helper returns
            // null for a missing key, and the builder then skips that section.
            JSONObject jdata = new JSONObject(result);
            List<ShopMallMultiEntity> entityList = new ArrayList<>();
//拼装不同的Entity数据结构队列
            // 拼装Banner数据
            List<ShopBannerBean> shopMallBannerList = getShopMallBannerList(jdata);
            // Banner items are kept together in one type-2 entity, not spread across one row per
            // item, so a single row can show the whole banner set.
            if (!(shopMallBannerList == null || shopMallBannerList.isEmpty())) {
                ShopMallMultiEntity bannerEntity = new ShopMallMultiEntity(2);// 2代表 Banner
                bannerEntity.setBannerList(shopMallBannerList);
                entityList.add(bannerEntity);
            }
            // 拼装Classify数据
            List<ShopClassifyBean> shopClassList = getShopMallClassifyList(jdata);
            //添加积分商城
            ShopClassifyBean shopClassifyBean=new ShopClassifyBean();
            // The added entry has class id "-1" and a fixed name. Nothing else in this method
            // reads the id, so whatever uses the "-1" value lives outside this parser.
            shopClassifyBean.setClass_id("-1");
            shopClassifyBean.setClass_name("积分商城");
            // Either branch leaves the entry in the list, placed first when server classes exist.
            // For example, two server classes give three items with the fixed entry at index 0.
            if (shopClassList==null||shopClassList.isEmpty()){
                shopClassList=new ArrayList<>();
                shopClassList.add(shopClassifyBean);
            }else {
                //添加积分商城
                shopClassList.add(0, shopClassifyBean);
            }

            // After the insertion above, the list is non-null and holds at least one item, so this
            // check passes and the type-3 classify row is added even when "class_datas" is
            // missing.
            if (!(shopClassList == null || shopClassList.isEmpty())) {
                ShopMallMultiEntity classifyEntity = new ShopMallMultiEntity(3);// 3代表分类类型
                classifyEntity.setShopClassifyList(shopClassList);
                entityList.add(classifyEntity);
            }
            // 拼装hotAct数据
            List<HotActivityBean> hotActList = getHotActivityBeanList(jdata);
            if (!(hotActList == null || hotActList.isEmpty())) {
                // Each list section below follows one pattern: a type-1 header carrying a section
                // type and a title string resource, then one entity per item. For example, two hot
                // activities add a header with section type 3 and then two type-6 rows, three
                // entities in all.
                ShopMallMultiEntity hotActEntity = new ShopMallMultiEntity(1);
                hotActEntity.setSectionType(3);
                hotActEntity.setSectionTitle(StringUtils.getString(R.string.tjshopmall_hot_act));
                entityList.add(hotActEntity);
                int size = hotActList.size();
                for (int i = 0; i < size; i++) {
                    ShopMallMultiEntity entity = new ShopMallMultiEntity(6);
                    entity.setHotActivityBean(hotActList.get(i));
                    entityList.add(entity);
                }
            }
            // 拼装GroupBeanList队列
            List<HotGroupBean> hotGroupList = getHotGroupBeanList(jdata);
            if (!(hotGroupList == null || hotGroupList.isEmpty())) {
                ShopMallMultiEntity hotServiceEntity = new ShopMallMultiEntity(1);
                hotServiceEntity.setSectionType(4);
                hotServiceEntity.setSectionTitle(StringUtils.getString(R.string.tjshopmall_hot_service));
                entityList.add(hotServiceEntity);
                int size = hotGroupList.size();
                for (int i = 0; i < size; i++) {
                    ShopMallMultiEntity entity = new ShopMallMultiEntity(7);
                    entity.setHotGroupBean(hotGroupList.get(i));
                    entityList.add(entity);
                }
            }
            // 拼装hoStoreList数据
            List<HotStoreBean> hotStoreBeanList = getHotStoreBeanList(jdata);
            if (!(hotStoreBeanList == null || hotStoreBeanList.isEmpty())) {
                ShopMallMultiEntity hotStoreEntity = new ShopMallMultiEntity(1);
                hotStoreEntity.setSectionType(5);
                hotStoreEntity.setSectionTitle(StringUtils.getString(R.string.tjshopmall_hot_store));
                entityList.add(hotStoreEntity);
                int size = hotStoreBeanList.size();
                for (int i = 0; i < size; i++) {
                    ShopMallMultiEntity entity = new ShopMallMultiEntity(8);
                    entity.setHotStoreBean(hotStoreBeanList.get(i));
                    entityList.add(entity);
                }
            }
            // 拼装ShopServieList数据
            List<ShopServiceBean> shopMallServiceList = getShopMallServiceList(jdata);
            if (!(shopMallServiceList == null || shopMallServiceList.isEmpty())) {
                ShopMallMultiEntity serviceEntity = new ShopMallMultiEntity(1);
                serviceEntity.setSectionType(1);
                serviceEntity.setSectionTitle(StringUtils.getString(R.string.tjshopmall_sect_service));
                entityList.add(serviceEntity);
                int size = shopMallServiceList.size();
                for (int i = 0; i < size; i++) {
                    ShopMallMultiEntity entity = new ShopMallMultiEntity(4);
                    entity.setShopService(shopMallServiceList.get(i));
                    entityList.add(entity);
                }
            }
            // 拼装ShopBusiness数据
            List<ShopBusinessBean> shopBusinessBeanList = getShopMallBusinessList(jdata);
            if (!(shopBusinessBeanList == null || shopBusinessBeanList.isEmpty())) {
                ShopMallMultiEntity businessEntity = new ShopMallMultiEntity(1);
                businessEntity.setSectionType(2);
                businessEntity.setSectionTitle(StringUtils.getString(R.string.tjshopmall_sect_buss));
                entityList.add(businessEntity);
                int size = shopBusinessBeanList.size();
                for (int i = 0; i < size; i++) {
                    ShopMallMultiEntity entity = new ShopMallMultiEntity(5);
                    entity.setShopBusiness(shopBusinessBeanList.get(i));
                    entityList.add(entity);
                }
            }
            // Reaching this point means parsing succeeded; sections with no data added nothing, so
            // the list may hold only the classify row.
            return entityList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException from parsing the input string; helper failures are
        // caught inside the helpers and only drop their own section.
        return null;
    }


    /**
     * 获取商城Banner列表
     *
     */
    public static List<ShopBannerBean> getShopMallBannerList(JSONObject jdata) {
        // Stays null when "recommend_datas" is absent or when reading or mapping throws.
        // getShopMallList treats null and empty the same, so the banner row is then left out.
        List<ShopBannerBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("recommend_datas")) {
                jsonArr = jdata.getJSONArray("recommend_datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), ShopBannerBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取商城代金券分类列表
     *
     */
    private static List<ShopClassifyBean> getShopMallClassifyList(JSONObject jdata) {
        // The key "class_datas" holds the classify array. The returned list gets an item inserted
        // at index 0 by getShopMallList, so it has to be a list that can be changed.
        List<ShopClassifyBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("class_datas")) {
                jsonArr = jdata.getJSONArray("class_datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), ShopClassifyBean.class);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取商城 代金券列表
     *
     */
    private static List<ShopServiceBean> getShopMallServiceList(JSONObject jdata) {
        // Maps "group_datas" to ShopServiceBean. The search parser maps the same key to
        // HotGroupBean, so the two responses share a key name but are read into different beans.
        List<ShopServiceBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("group_datas")) {
                jsonArr = jdata.getJSONArray("group_datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), ShopServiceBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取商城商家列表
     *
     */
    private static List<ShopBusinessBean> getShopMallBusinessList(JSONObject jdata) {
        // Maps "store_datas" to ShopBusinessBean for the home page. getSearchStoreBeanList reads
        // the same key into HotStoreBean for search results.
        List<ShopBusinessBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("store_datas")) {
                jsonArr = jdata.getJSONArray("store_datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), ShopBusinessBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取商城 分类列表
     *
     * @param result
     * @return
     */
    public static List<ShopMallMultiEntity> getShopClassList(String result) {
        // Same return rules as getShopMallList: empty input gives an empty list, a parse failure
        // gives null. This page has no section headers, only an optional banner row followed by
        // picture rows.
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        try {
            JSONObject jdata = new JSONObject(result);
            List<ShopMallMultiEntity> entityList = new ArrayList<>();
//拼装不同的Entity数据结构队列
            // 拼装Banner数据
            List<ShopClassBannerBean> shopMallBannerList = getShopClassBannerList(jdata);
            if (!(shopMallBannerList == null || shopMallBannerList.isEmpty())) {
                // The class-page banner list is held by a single type-30 entity through
                // setBannerClassList, separate from the type-2 home banner that holds
                // ShopBannerBean items.
                ShopMallMultiEntity bannerEntity = new ShopMallMultiEntity(30);// 30代表分类列表Banner
                bannerEntity.setBannerClassList(shopMallBannerList);
                entityList.add(bannerEntity);
            }
            // 拼装分类图片数据
            List<ClassifyPicBean> shopBusinessBeanList = getShopClassifyPicist(jdata);
            // Each picture item from "datas" becomes its own type-31 row. For example, a banner
            // plus four pictures gives five entities with the banner first.
            if (!(shopBusinessBeanList == null || shopBusinessBeanList.isEmpty())) {
                int size = shopBusinessBeanList.size();
                for (int i = 0; i < size; i++) {
                    ShopMallMultiEntity entity = new ShopMallMultiEntity(31);
                    entity.setClassifyPicBean(shopBusinessBeanList.get(i));
                    entityList.add(entity);
                }
            }
            return entityList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取分类Banner列表
     *
     */
    private static List<ShopClassBannerBean> getShopClassBannerList(JSONObject jdata) {
        // Reads "recommend_datas", the key the home banner also uses, but maps it to
        // ShopClassBannerBean for the class page.
        List<ShopClassBannerBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("recommend_datas")) {
                jsonArr = jdata.getJSONArray("recommend_datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), ShopClassBannerBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 获取商城运营区列表
     *
     */
    public static List<ClassifyPicBean> getShopClassifyPicist(JSONObject jdata) {
        // Public so callers holding an already parsed object can reuse it. The method returns null
        // when "datas" is missing or when mapping throws.
        List<ClassifyPicBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("datas")) {
                jsonArr = jdata.getJSONArray("datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), ClassifyPicBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取分类名称
     *
     * @param
     * @return
     */
    public static String getClassName(String result) {
        // Returns an empty string, never null, for empty input, a missing "class_name" key or
        // malformed JSON, so callers can display the result directly.
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        String value = "";
        try {
            JSONObject j = new JSONObject(result);
            if (j.has("class_name")) {
                value = j.getString("class_name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取商家全部列表
     *
     * @param result
     * @return
     */
    public static List<ShopMallMultiEntity> getShopStoreAllList(String result) {
        // Every store from "datas" becomes a type-5 row, the same type the home page uses for
        // business items, with no header row. An empty string gives an empty list and a parse
        // failure gives null.
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        try {
            JSONObject jdata = new JSONObject(result);
            List<ShopMallMultiEntity> entityList = new ArrayList<>();
            // 拼装ShopBusiness数据
            List<ShopBusinessBean> shopBusinessBeanList = getShopMallStoreAllList(jdata);
            if (!(shopBusinessBeanList == null || shopBusinessBeanList.isEmpty())) {
                int size = shopBusinessBeanList.size();
                for (int i = 0; i < size; i++) {
                    ShopMallMultiEntity entity = new ShopMallMultiEntity(5);
                    entity.setShopBusiness(shopBusinessBeanList.get(i));
                    entityList.add(entity);
                }
            }
            return entityList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取商城商家列表
     *
     */
    private static List<ShopBusinessBean> getShopMallStoreAllList(JSONObject jdata) {
        // Same mapping as getShopMallBusinessList, but the array is read from "datas" instead of
        // "store_datas".
        List<ShopBusinessBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("datas")) {
                jsonArr = jdata.getJSONArray("datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), ShopBusinessBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取商城拼团详情
     *
     * @param result
     * @return
     */
    public static GroupDetailBean getGroupDetail(String result) {
        // Returns null for empty input, for a missing "datas" object, or for any exception while
        // parsing or mapping; all of these are caught by the broad catch below.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        GroupDetailBean groupDetailBean = null;
        try {
            JSONObject jdata = new JSONObject(result);
            JSONObject jsonObject = null;
            if (jdata.has("datas")) {
                jsonObject = jdata.getJSONObject("datas");
            }
            if (jsonObject != null) {
                groupDetailBean = GsonTool.fromJson(jsonObject.toString(), GroupDetailBean.class);
                // The raw "datas" JSON is kept on the bean next to the mapped fields, so later
                // code can use the whole object as the server sent it.
                groupDetailBean.setJsonToAPP(jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupDetailBean;
    }

    /**
     * 获取商城拼团详情-商品评价列表
     *
     * @param result
     * @return
     */
    public static List<UserEcaluationBean> getShopCommentList(String result) {
        // The input is not checked for emptiness first. If it cannot be parsed, the exception is
        // caught and null is returned, so callers have to handle null as well as an empty list.
        List<UserEcaluationBean> list = null;
        try {
            JSONObject jdata = new JSONObject(result);
            JSONArray jsonArr = null;
            if (jdata.has("datas")) {
                jsonArr = jdata.getJSONArray("datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), UserEcaluationBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 根据店铺ID获取店铺详情-店铺首页
     *
     * @param result
     * @return
     */
    public static StoreDetailBean getStoreDetail(String result) {
        // Follows the same steps as getGroupDetail: read the "datas" object, map it to
        // StoreDetailBean, and keep its raw JSON through setJsonToAPP.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        StoreDetailBean storeDetailBean = null;
        try {
            JSONObject jdata = new JSONObject(result);
            JSONObject jsonObject = null;
            if (jdata.has("datas")) {
                jsonObject = jdata.getJSONObject("datas");
            }
            if (jsonObject != null) {
                storeDetailBean = GsonTool.fromJson(jsonObject.toString(), StoreDetailBean.class);
                storeDetailBean.setJsonToAPP(jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return storeDetailBean;
    }

    /**
     * 获取店铺所拥有的优惠券列表
     *
     * @param result
     * @return
     */
    public static List<CouponBean> getStoreCouponList(String result) {
        // Maps the "datas" array of coupons. Missing key, bad input or a mapping error each give
        // null, and nothing here turns them into an empty list.
        List<CouponBean> list = null;
        try {
            JSONObject jdata = new JSONObject(result);
            JSONArray jsonArr = null;
            if (jdata.has("datas")) {
                jsonArr = jdata.getJSONArray("datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), CouponBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取我的预约列表
     *
     * @param result
     * @return
     */
    public static List<MyReserveBean> getMyReserveList(String result) {
        // Same "datas" array pattern as the coupon list, mapped to MyReserveBean. There is no
        // emptiness guard on the input.
        List<MyReserveBean> list = null;
        try {
            JSONObject jdata = new JSONObject(result);
            JSONArray jsonArr = null;
            if (jdata.has("datas")) {
                jsonArr = jdata.getJSONArray("datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), MyReserveBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取我的优惠券列表
     *
     * @param result
     * @return
     */
    public static List<MyCouponBean> getMyCouponList(String result) {
        // Same "datas" array pattern, mapped to MyCouponBean. Null comes back on any failure.
        List<MyCouponBean> list = null;
        try {
            JSONObject jdata = new JSONObject(result);
            JSONArray jsonArr = null;
            if (jdata.has("datas")) {
                jsonArr = jdata.getJSONArray("datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), MyCouponBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 商家查询用户可用优惠券列表
     * @param result
     * @return
     */
    public static List<CouponCancleBean> o2o_storeCoupon(String result) {
        // Unlike the other list readers, an empty "datas" array also gives null here, because of
        // the length check. So a null result covers both "nothing found" and "failed".
        List<CouponCancleBean> list = null;
        try {
            JSONObject jdata = new JSONObject(result);
            JSONArray jsonArr = null;
            if (jdata.has("datas")) {
                jsonArr = jdata.getJSONArray("datas");
            }
            if (jsonArr != null) {
                // Mapping runs only when the array has at least one element. For example, "datas":
                // [] returns null, not an empty list.
                if (jsonArr.length() > 0) {
                    list = GsonTool.fromJsonList(jsonArr.toString(), CouponCancleBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 商家查询用户可用预约列表
     * @param result
     * @return
     */
    public static List<ReserveCancelBean> o2o_storeReserve(String result) {
        // Same rules as o2o_storeCoupon: an empty array, a missing key or any failure all return
        // null, and otherwise ReserveCancelBean items are returned.
        List<ReserveCancelBean> list = null;
        try {
            JSONObject jdata = new JSONObject(result);
            JSONArray jsonArr = null;
            if (jdata.has("datas")) {
                jsonArr = jdata.getJSONArray("datas");
            }
            if (jsonArr != null) {
                if (jsonArr.length() > 0) {
                    list = GsonTool.fromJsonList(jsonArr.toString(), ReserveCancelBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
/**
     * 获取商家当前登录的信息
     *
     * @param
     * @return
     */
    public static UserStoreInfo getStoreUserInfo() {
        // Reads the stored JSON string under "suserinfo" from the default SPUtils instance. If
        // nothing is stored, or parsing fails, the result is null.
        UserStoreInfo userInfo = null;
        try {
            String userinfo = SPUtils.getInstance().getString("suserinfo");
            if (!TextUtils.isEmpty(userinfo)) {
                // The stored string goes through the project JSONObject and back to a string
                // before Gson mapping, so malformed stored text fails here and ends up in the
                // catch.
                JSONObject jsonObject = new JSONObject(userinfo);
                userInfo = GsonTool.fromJson(jsonObject.toString(), UserStoreInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }
    /**
     * 获取store_id
     *
     * @param
     * @return
     */
    public static String getStoreId() {
        // getStoreUserInfo is called twice: once for the null check, then again for the getter,
        // and each call reads and parses the preference again. The result is "" when no store info
        // is stored.
        return getStoreUserInfo()!=null?getStoreUserInfo().getStore_id():"";
    }
    /**
     * 获取store_name
     *
     * @param
     * @return
     */
    public static String getStoreName() {
        // Same pattern as getStoreId: two reads of the stored info, with "" returned when none
        // exists.
        return getStoreUserInfo()!=null?getStoreUserInfo().getStore_name():"";
    }


    /**
     * Reads "hot_activity_datas" for the home page. Any failure gives null, and that section is
     * then left out of the home list.
     */
    private static List<HotActivityBean> getHotActivityBeanList(JSONObject jdata) {
        List<HotActivityBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("hot_activity_datas")) {
                jsonArr = jdata.getJSONArray("hot_activity_datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), HotActivityBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Reads "hot_group_datas" for the home page's hot service section. Null on absence or failure.
     */
    private static List<HotGroupBean> getHotGroupBeanList(JSONObject jdata) {
        List<HotGroupBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("hot_group_datas")) {
                jsonArr = jdata.getJSONArray("hot_group_datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), HotGroupBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads "hot_store_datas" for the home page's hot store section. Null on absence or failure.
     */
    private static List<HotStoreBean> getHotStoreBeanList(JSONObject jdata) {
        List<HotStoreBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("hot_store_datas")) {
                jsonArr = jdata.getJSONArray("hot_store_datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), HotStoreBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取活动详情
     *
     * @param result
     */
    public static ActyDetailBean getActyDetail(String result) {
        // Same detail pattern as getGroupDetail: the "datas" object is mapped to ActyDetailBean,
        // and its raw JSON is kept through setJsonToAPP.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        ActyDetailBean actyDetailBean = null;
        try {
            JSONObject jdata = new JSONObject(result);
            JSONObject jsonObject = null;
            if (jdata.has("datas")) {
                jsonObject = jdata.getJSONObject("datas");
            }
            if (jsonObject != null) {
                actyDetailBean = GsonTool.fromJson(jsonObject.toString(), ActyDetailBean.class);
                actyDetailBean.setJsonToAPP(jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return actyDetailBean;
    }

    /**
     * 获取热门活动列表
     *
     * @param result
     * @return
     */
    public static List<ShopMallMultiEntity> getHotActivityList(String result) {
        // Makes type-6 rows, the same type as the home hot-activity items, but with no section
        // header. Empty input gives an empty list and a parse failure gives null.
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        try {
            JSONObject jdata = new JSONObject(result);
            List<ShopMallMultiEntity> entityList = new ArrayList<>();
            // 拼装热门活动数据
            List<HotActivityBean> shopMallBannerList = getHotActivityAllList(jdata);
            if (!(shopMallBannerList == null || shopMallBannerList.isEmpty())) {
                int size = shopMallBannerList.size();
                for (int i = 0; i < size; i++) {
                    ShopMallMultiEntity entity = new ShopMallMultiEntity(6);
                    entity.setHotActivityBean(shopMallBannerList.get(i));
                    entityList.add(entity);
                }
            }
            return entityList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取热门活动列表
     *
     * @param jdata
     * @return
     */
    public static List<HotActivityBean> getHotActivityAllList(JSONObject jdata) {
        // Public variant that reads the generic "datas" key, while getHotActivityBeanList reads
        // "hot_activity_datas". Both map to HotActivityBean.
        List<HotActivityBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("datas")) {
                jsonArr = jdata.getJSONArray("datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), HotActivityBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取商城热门搜索列表
     * @param result
     * @return
     */
    public static List<HotSearchBean> getHotSearchwordList(String result) {
        // Returns null, not an empty list, for empty input, so this method's empty case differs
        // from the list builders'.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        List<HotSearchBean> list = null;
        try {
            JSONObject jdata = new JSONObject(result);
            JSONArray jsonArr = null;
            if (jdata.has("datas")) {
                jsonArr = jdata.getJSONArray("datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), HotSearchBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 优惠券领取方式列表
     *
     * @param result
     * @return
     */
    public static List<CouponHelpsBean> getCouponHelpsList(String result) {
        // Same "datas" array pattern, mapped to CouponHelpsBean. There is no emptiness guard, and
        // any failure returns null.
        List<CouponHelpsBean> list = null;
        try {
            JSONObject jdata = new JSONObject(result);
            JSONArray jsonArr = null;
            if (jdata.has("datas")) {
                jsonArr = jdata.getJSONArray("datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), CouponHelpsBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取商城搜索结果列表
     *
     * @param result
     * @return
     */
    public static List<ShopSearchMultiEntity> getShopMallSearchList(String result,String type) {
        // The type string picks which arrays are read. The checks are separate ifs, so if more
        // than one ShopMallConstant predicate accepts the type, the groups are appended in the
        // order group, store, activity.
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        try {
            JSONObject jdata = new JSONObject(result);
            List<ShopSearchMultiEntity> entityList = new ArrayList<>();
//拼装不同的Entity数据结构队列
            if (ShopMallConstant.IsSearchGroup(type)){//团购
                List<HotGroupBean> shopMallBannerList = getSearchGroupBeanList(jdata);
                if (!(shopMallBannerList == null || shopMallBannerList.isEmpty())) {
                    int size = shopMallBannerList.size();
                    for (int i = 0; i < size; i++) {
                        ShopSearchMultiEntity entity = new ShopSearchMultiEntity(1);
                        entity.setHotGroupBean(shopMallBannerList.get(i));
                        entityList.add(entity);
                    }
                }
            }
            // Store hits read "store_datas" into HotStoreBean as type-2 entities. They come after
            // any group rows.
            if (ShopMallConstant.IsSearchStore(type)){//商家
                List<HotStoreBean> shopMallBannerList = getSearchStoreBeanList(jdata);
                if (!(shopMallBannerList == null || shopMallBannerList.isEmpty())) {
                    int size = shopMallBannerList.size();
                    for (int i = 0; i < size; i++) {
                        ShopSearchMultiEntity entity = new ShopSearchMultiEntity(2);
                        entity.setHotStoreBean(shopMallBannerList.get(i));
                        entityList.add(entity);
                    }
                }
            }
            // Activity hits read "activity_datas" as type-3 entities and are added last. For
            // example, two groups and one activity give rows of types 1, 1, 3.
            if (ShopMallConstant.IsSearchActivity(type)){//活动
                List<HotActivityBean> shopMallBannerList = getSearchActivityList(jdata);
                if (!(shopMallBannerList == null || shopMallBannerList.isEmpty())) {
                    int size = shopMallBannerList.size();
                    for (int i = 0; i < size; i++) {
                        ShopSearchMultiEntity entity = new ShopSearchMultiEntity(3);
                        entity.setHotActivityBean(shopMallBannerList.get(i));
                        entityList.add(entity);
                    }
                }
            }

            // If the type matches none of the predicates, the list is returned empty even though
            // parsing succeeded.
            return entityList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取搜索团购列表
     *
     * @param jdata
     * @return
     */
    private static List<HotGroupBean> getSearchGroupBeanList(JSONObject jdata) {
        // Maps the search "group_datas" array to HotGroupBean, the bean the home hot-group section
        // also uses, so search and home can share item views.
        List<HotGroupBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("group_datas")) {
                jsonArr = jdata.getJSONArray("group_datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), HotGroupBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Maps the search "store_datas" array to HotStoreBean. Null on absence or failure.
     */
    private static List<HotStoreBean> getSearchStoreBeanList(JSONObject jdata) {
        List<HotStoreBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("store_datas")) {
                jsonArr = jdata.getJSONArray("store_datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), HotStoreBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Reads "activity_datas", a key used only by search. Null on absence or failure.
     */
    private static List<HotActivityBean> getSearchActivityList(JSONObject jdata) {
        List<HotActivityBean> list = null;
        try {
            JSONArray jsonArr = null;
            if (jdata.has("activity_datas")) {
                jsonArr = jdata.getJSONArray("activity_datas");
            }
            if (jsonArr != null) {
                list = GsonTool.fromJsonList(jsonArr.toString(), HotActivityBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取店铺审核结果
     *
     * @param result
     * @return
     */
    public static AuditInfoBean getAuditInfoBean(String result) {
        // Only JSONException is caught, and it is swallowed without printing, so a parse failure
        // or a missing "datas" object both just return null.
        try {
            JSONObject jdata = new JSONObject(result);
            JSONObject jsonObject = null;
            if (jdata.has("datas")) {
                jsonObject = jdata.getJSONObject("datas");
            }
            // The bean is returned straight away. Unlike the detail methods, no raw JSON is kept
            // on it.
            if (jsonObject != null) {
                return GsonTool.fromJson(jsonObject.toString(), AuditInfoBean.class);
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * 获取预约和优惠券使用信息
     *
     * @param result
     * @return
     */
    public static StoreUseReserveBean getStoreUseReserveBean(String result) {
        // Follows the same steps as getAuditInfoBean, mapping the "datas" object to
        // StoreUseReserveBean. A JSONException gives null.
        try {
            JSONObject jdata = new JSONObject(result);
            JSONObject jsonObject = null;
            if (jdata.has("datas")) {
                // The "datas" object is taken from a second parse of the same input string, so it
                // holds the same content as jdata's "datas".
                jsonObject = new JSONObject(result).getJSONObject("datas");
            }
            if (jsonObject != null) {
                return GsonTool.fromJson(jsonObject.toString(), StoreUseReserveBean.class);
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * 获取子评价列表
     *
     * @param result
     * @return
     */
    public static GroupSubEvaluateBean getGroupSubEvaluateBean(String result) {
        // Empty input returns null before any parsing is tried.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            // The whole response, not a "datas" child, is mapped. Passing it through JSONObject
            // first means malformed input throws JSONException, which is caught and turned into
            // null.
            return GsonTool.fromJson(new JSONObject(result).toString(), GroupSubEvaluateBean.class);
        } catch (JSONException e) {
            return null;
        }
    }
}
