/*
 * Carries either a successful fix with coordinates, accuracy, city and address details, or an
 * error code and message. errorCode stays 0 when the fix constructor is used, and the coordinates
 * stay 0 when the error constructor is used.
 */
package com.tj.tjbase.function.location;

public class EventLocation {
    /**
     * 纬度
     */
    public double  lat;
    /**
     * 经度
     */
    public double  lng;
    /**
     * 城市
     */
    public String  city;
    /**
     * 定位精度, 位置的精确程度，单位：米。默认值：0.0f
     */
    public float  hAccuracy;

    /**
     * 地址信息，包含国家	、省份 、城市、城区、城镇等信息
     */
    public String formattedAddress;
    /**
     * 区域编码
     */
    public String  adcode;
    /**
     * POI信息，周边的POI
     */
    public String  POIName;
    /**
     * AOI信息
     */
    public String  AOIName;
    /**
     * 城市编码
     */
    public String  citycode;
    /**
     * Not set by BdLocationWebManager.
     */
    public String  town;
    //定位错误status和错误信息info
    public int errorCode;
    public String errorInfo;

    //百度定位新增的属性
    public String country;
    public String province;
    public String district;
    public String street;
    public String streetNum;

    /**
     * Takes longitude before latitude, the reverse of the field order.
     */
    public EventLocation(double lng, double lat, float hAccuracy, String city) {
        this.lat = lat;
        this.lng = lng;
        this.hAccuracy = hAccuracy;
        this.city = city;
    }

    public EventLocation(int errCode, String errInfo) {
        this.errorCode = errCode;
        this.errorInfo = errInfo;
    }
}
