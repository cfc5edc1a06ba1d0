/*
 * Route path strings, one per feature module, in ARouter's "/group/name" form, where the first
 * segment is the group. A provider is found only when the path built at lookup matches exactly the
 * path it was registered under.
 */
package com.tj.tjbase.route;

public class RoutePath {
    public static final String TJ_USER="/tjuser/user";
    public static final String TJ_APP="/tjapp/app";
    public static final String TJ_LIVE="/tjlive/live";
    public static final String TJ_VIDEO="/tjvideo/video";
    public static final String TJ_INTEGRAL_SHOP="/tjintegralshop/integralshop";
    public static final String TJ_VOTE="/tjvote/vote";
    public static final String TJ_SURVEY="/tjsurvey/tjsurvey";
    public static final String TJ_SHARE="/tjshare/share";
    public static final String TJ_AD="/tjad/ad";
    public static final String TJ_WEB="/tjweb/web";
    public static final String TJ_SCAN="/tjscan/san";
    public static final String TJ_AUDIO="/tjaudio/audio";
    public static final String TJ_REPORT="/tjreport/tjreport";
    /**
     * Same text as the literal that the 12345 injector builds, so change both together.
     */
    public static final String TJ_12345="/tj12345/tj";
    public static final String TJ_HOSPCTAL="/tjhospctal/hospctal";
    public static final String TJ_SHAKE="/tjshake/tjshake";
    public static final String TJ_SHOP_MALL="/tjshopmall/shopmall";
    public static final String TJ_BAO_LIAO="/tjbaoliao/baoliao";
    public static final String TJ_WEATHER = "/tjweather/weather";
    public static final String TJ_ACTIVITY = "/tjhuodong/tjhuodong";
    /**
     * Same text as the literal that the gas injector builds; editing one without the other breaks
     * that lookup.
     */
    public static final String TJ_GASRESER = "/tjgasreser/gasreser";
    public static final String TJ_JRR = "/tjjrr/jrr";
    public static final String TJ_ANCHOR_SHOW = "/tjAnchorShow/anchorShow";
    public static final String TJ_MEDIASUB = "/tjmediasub/meidasub";
}
