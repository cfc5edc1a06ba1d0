/*
 * Groups the string and integer codes the shop screens exchange, with static predicates that test
 * a value against one code. Most string predicates call equals on the constant, so a null argument
 * simply yields false. The group and goods-group checks also accept the raw codes "1" and "2".
 */
package com.tj.tjshopmall.bean;

public class ShopMallConstant {
    //    type
    private static final String type_group = "group";
    private static final String type_goodsgroup = "goodsgroup";

    private static final String type_store = "store";
    private static final String type_activity = "activity";
    public final static int type_coupon = 1;
    public final static int type_reserve = 2;
    //    activity
    public static final String ACT_NO_STARETED = "1";
    public static final String ACT_ONGOING = "2";
    public static final String ACT_FINSH = "3";

    //    获取信息的范围
    public static final int GET_TYPE_All = 1;
    public static final int GET_TYPE_CLASS = 2;
    public static final int GET_TYPE_ORGAN = 3;
    public static final int GET_TYPE_HOT = 4;
    /**
     * Store range codes reuse 1 to 3 from the GET_TYPE set, so an int alone does not tell which
     * set it came from.
     */
    public static final int STORE_TYPE_All = 1;
    public static final int STORE_TYPE_NEARBY = 2;//附近
    public static final int STORE_TYPE_HOT = 3;

    //    优惠券的使用状态
    public static final String COUPON_NOT_USED = "0";
    public static final String COUPON_NOT_ACTIVE = "2";
    public static final String COUPON_USED = "1";



    public static boolean IsDetailStore(String type) {
        return type_store.equals(type);
    }

    /**
     * Accepts either the word code or "1", which matches GROUP_TYPE. The second test calls equals
     * on type, so a null type that fails the first test throws NullPointerException; callers must
     * pass non-null.
     */
    public static boolean IsDetailGroup(String type) {
        return type_group.equals(type) || type.equals("1");
    }
    public static boolean IsDetailActivity(String type) {
        return type_activity.equals(type);
    }

    /**
     * Same pattern as IsDetailGroup, here with "2", the GROUP_GOOD_TYPE code; type must be
     * non-null.
     */
    public static boolean IsDetailGoodsGroup(String type){
        return type_goodsgroup.equals(type)||type.equals("2");
    }


    public static boolean IsActNoStarted(String actType) {
        return ACT_NO_STARETED.equals(actType);
    }

    public static boolean IsActONGOING(String actType) {
        return ACT_ONGOING.equals(actType);
    }

    public static boolean IsActFinish(String actType) {
        return ACT_FINSH.equals(actType);
    }
    public static boolean IsCouponNotActive(String actType) {
        return COUPON_NOT_ACTIVE.equals(actType);
    }
    public static boolean IsCouponUsed(String actType) {
        return COUPON_USED.equals(actType);
    }
    public static boolean IsCouponNotUsed(String actType) {
        return COUPON_NOT_USED.equals(actType);
    }

    public static boolean IsType_coupon(int type){
        return type_coupon == type;
    }
    public static boolean IsType_reserve(int type){
        return type_reserve == type;
    }

    public static final String GROUP_TYPE = "1" ;//群
    public static final String GROUP_GOOD_TYPE = "2" ;//商品

    public static final String search_type_group = "1";
    public static final String search_type_store = "2";
    public static final String search_type_activity = "3" ;
    public static boolean IsSearchGroup(String searchType){
        return search_type_group.equals(searchType);
    }
    public static boolean IsSearchStore(String searchType){
        return search_type_store.equals(searchType);
    }
    public static boolean IsSearchActivity(String searchType){
        return search_type_activity.equals(searchType);
    }
}
