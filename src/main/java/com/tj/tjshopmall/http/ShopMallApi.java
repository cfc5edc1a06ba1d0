package com.tj.tjshopmall.http;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import java.io.File;
import java.util.HashMap;

import org.xutils.common.Callback;

/**
 * Static wrappers around the shop-mall endpoints. Each method names its endpoint to
 * getShopMallReqParams with the flag true, posts the request, and returns the Cancelable from post
 * so callers can abort it.
 */
public class ShopMallApi extends BaseApi {
	/**
	 * 商圈首页数据
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_index_datas(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_index_datas", p, true), cb);
	}

	/**
	 * 团购更多列表
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_allgroup_lists(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_allgroup_lists", p, true), cb);
	}

	/**
	 * 更多商家列表
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_store_lists(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_store_lists", p, true), cb);
	}

	/**
	 * 团购信息详情
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_group_detail(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_group_detail", p, true), cb);
	}

	/**
	 * 商家详情
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_store_detail(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_store_detail", p, true), cb);
	}

	/**
	 * 评价列表
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_getcomment_lists(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_getcomment_lists", p, true), cb);
	}

	/**
	 * 获取我的优惠券列表
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_myCoupon(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_myCoupon", p, true), cb);

	}

	/**
	 * 展示生成优惠券报名参加订单预约信息
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_getCoupon(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_getCoupon", p, true), cb);
	}

	/**
	 * 优惠券报名预约
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_addReserve(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_addReserve", p, true), cb);
	}

	/**
	 * 优惠券预约信息
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_myReserve(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_myReserve", p, true), cb);
	}

	/**
	 * 优惠券评论
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_addcomment(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_addcomment", p, true), cb);
	}

	/**
	 * 评价晒单留下的上传图片接口
	 * 
	 * @param file
	 * @param cb
	 */
	public static void o2o_uploadImage(File file, Callback.CommonCallback<String> cb) {
		// The request body is built here rather than taken from the caller. member_id is 0 when
		// nobody is logged in, because getUserId returns 0 in that case.
		HashMap<String, Object> p = new HashMap<>();
		p.put("member_id", getUserId());
		ReqParams params = getShopMallReqParams("o2o_uploadImage", p, true);
		// The file is sent under the field name "uploadimage". Multipart must be enabled, or the
		// file body will not be encoded as a form upload.
		params.addBodyParameter("uploadimage", file);
		params.setMultipart(true);
		// The auth token is turned off for this request only; the other endpoints keep their
		// default.
		params.setEnableAuthToken(false);
		// The Cancelable is discarded, so an upload started here cannot be cancelled by the
		// caller.
		post(params, cb);
	}

	/**
	 * 扫一扫后 查看该用户是否有该门店存在的预约
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_storeReserve(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_storeReserve", p, true), cb);
	}

	/**
	 * 新扫一扫后 查看该用户是否有该门店存在的优惠券
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_storeCoupon(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_storeCoupon", p, true), cb);
	}

	/**
	 * 获取活动详情
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_activity_detail(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_activity_detail", p, true), cb);
	}

	/**
	 * 商圈活动列表
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_all_hotActivityLists(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_all_hotActivityLists", p, true), cb);
	}

	/**
	 * 热卖搜索关键字
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_hot_searchword(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_hot_searchword", p, true), cb);
	}

	/**
	 * 关键字搜索
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_searchs(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_searchs", p, true), cb);
	}

	/**
	 * 我的优惠券助力列表
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_myCouponHelps(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_myCouponHelps", p, true), cb);
	}

	/**
	 * 商家后台获取用户预约信息
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_storeGetReserve(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_storeGetReserve", p, true), cb);
	}

	/**
	 * 商家后台预约信息处理
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_storeSetMemberReserve(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_storeSetMemberReserve", p, true), cb);
	}

	/**
	 * 商家后台核销预约码或优惠券调用接口
	 * 
	 * @param s
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable showouponReserveString(String s, Callback.CommonCallback<String> cb) {
		// The request is built from a raw string through getString rather than from a parameter
		// map, so no endpoint name or member data is added here.
		return post(getString(s), cb);
	}

	/**
	 * 商家后台核销预约码调用接口
	 * 
	 * @param p
	 * @param cb
	 * @return
	 */
	public static Callback.Cancelable o2o_storeUseCouponReserve(HashMap<String, Object> p, Callback.CommonCallback<String> cb) {
		return post(getShopMallReqParams("o2o_storeUseCouponReserve", p, true), cb);
	}

	/**
	 * Returns 0 when there is no user instance or the user is not logged in. Callers should treat
	 * 0 as logged out, not as a real id.
	 */
	public static int getUserId() {
		User user = User.getInstance();
		int id = 0;
		if (user != null && user.isLogined()) {
			id = user.getUserId();
		}
		return id;
	}

	/**
	 * Returns the shared User instance only when logged in, and null otherwise. Callers must check
	 * for null.
	 */
	public static User getUserInfo() {
		User user = User.getInstance();
		User newuser = null;
		if (user != null && user.isLogined()) {
			newuser = user;
		}
		return newuser;
	}
}
