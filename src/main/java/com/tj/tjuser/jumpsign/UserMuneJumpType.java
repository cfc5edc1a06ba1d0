/*
 * Maps numeric menu codes to screens in several feature modules. Each code is a constant.
 * launchUserMineActivity switches on the code and calls the matching module through its wrapper,
 * fetched with getInstance at call time. This lets the user module open shop, scan, media, tip-off
 * and anchor screens without referencing their classes.
 */
package com.tj.tjuser.jumpsign;

import android.content.Context;

import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjscan.wrap.TJScanProviderImplWrap;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

/**
 * The codes must stay distinct because they are case labels below, and a duplicate would not
 * compile. 20 and 111 are not used.
 */
public class UserMuneJumpType {
    /**
     * No case in the switch handles this code, so passing 10 does nothing.
     */
    public static final int CaseInfoType = 10;
    public static final int IntegralShopType = 11;
    /**
     * Despite its name, this code opens the lottery record screen.
     */
    public static final int HistoryRecordType = 12;
    public static final int MyIntegralType = 13;
    /**
     * Opens the order list of the integral shop module, not a user-module screen.
     */
    public static final int MyOlderType = 14;
    public static final int MyActivityType = 15;
    /**
     * Opens the scan module's home screen.
     */
    public static final int SYSType = 16;
    public static final int SettingType = 17;
    public static final int AboutUsType = 18;
    public static final int MyAnchorType = 19;
    public static final int MyCommentType = 21;
    public static final int MyCollectType = 22;
    public static final int MyHistroyType = 23;

    //自媒体入口
    public static final int MySubscribeType = 112;
    /**
     * Routes to the user provider's invite screen, even though it is numbered within the
     * self-media block.
     */
    public static final int MyInvitefriendsType = 113;
    public static final int MyLamMedia = 114;

    //商城
    public static final int MyCouponType = 115;
    public static final int MySerReserveType = 116;
    public static final int MyStoreType = 117;

    //爆料
    public static final int MyBaoLiaoType = 110;


    /**
     * Compares jumptype with the constants. There is no default branch, so an unknown code returns
     * without doing anything. Example: 13 matches MyIntegralType and calls launchMyIntegral on the
     * user wrapper, and that wrapper decides whether a login check applies.
     */
    public static void launchUserMineActivity(Context context, int jumptype) {
        switch (jumptype) {
            case HistoryRecordType:
                TJUserProviderImplWrap.getInstance().launchMyLotteryRecord(context);
                break;


            case MyIntegralType:
                TJUserProviderImplWrap.getInstance().launchMyIntegral(context);
                break;

            case MyOlderType:
                TJIntegralShopProviderImplWrap.getInstance().launchUserOrderActivity(context);
                break;

            case MyActivityType:
                TJUserProviderImplWrap.getInstance().launchHuodong(context);
                break;

            case AboutUsType:
                TJUserProviderImplWrap.getInstance().launchUserAboutWeb(context);
                break;
            case IntegralShopType://积分商城
                TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(context);
                break;
            case MyInvitefriendsType://邀请好友
                TJUserProviderImplWrap.getInstance().launchInviteFriendsActivity(context);
                break;
            case MySubscribeType://我的订阅
                TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(context);
                break;
            case MyLamMedia:// 我的自媒体
                TJMediaSubProviderImplWrap.getInstance().launchMediaMyLamActivity(context);
                break;
            case SYSType:
                TJScanProviderImplWrap.getInstance().launcScanHome(context);
                break;
            case SettingType:
                TJUserProviderImplWrap.getInstance().launchSettingActivity(context);
                break;
            case MyCommentType:
                TJUserProviderImplWrap.getInstance().launchCommentActivity(context);
                break;
            case MyCollectType:
                TJUserProviderImplWrap.getInstance().launchCollectActivity(context);
                break;
            case MyHistroyType:
                TJUserProviderImplWrap.getInstance().launchHistroyActivity(context);
                break;
            case MyBaoLiaoType:
                TJBaoLiaoProviderImplWrap.getInstance().launchMineBaoLiaoActivity(context);
                break;

            case MyAnchorType:
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(context);
                break;
            case MyCouponType:
                TJShopMallProviderImplWrap.getInstance().launchMyCouponListActivity(context);
                break;

            case MyStoreType:
                TJShopMallProviderImplWrap.getInstance().launchMerchantMainActivity(context);
                break;
            case MySerReserveType:
                TJShopMallProviderImplWrap.getInstance().launchMyServiceReserveActivity(context);
                break;
        }
    }
}
