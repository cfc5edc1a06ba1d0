/*
 * Wraps the Baidu location client to request fine-location permission, run continuous fixes and
 * report them as EventLocation objects. startGetLocation asks for the permission, onGranted arms
 * mIsStart and creates and starts the client, and the SDK then calls onReceiveLocation about once
 * a second. Each fix is checked against the timeout, the coordinates and the accuracy target
 * before it reaches the listener; failures go through handleError, which reports at most one error
 * per session. recycle stops the client and clears both flags, so later SDK callbacks are ignored
 * until startGetLocation runs again.
 */
package com.tj.tjbase.function.location;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import org.xutils.common.util.LogUtil;

public class BdLocationWebManager implements BDLocationListener {
    private long mTimeout = 10;// 定位超时时间，单位是S(秒)
    private int mAccuracy = 100;// 定位精度 , 单位是m(米);
    private int mCategory = 1;// 为0时首次定位成功即停止定位
    private boolean mIsStart = false;// 是否可以定位的标识
    private long startTime;//开始定位的时间, 用来判断定位是否超时

    public LocationClient locationClient;
    private BdLocationListener bdLocationListener;

    /**
     * Timeout and accuracy of zero or below keep the defaults; category is stored whenever it
     * differs from the default 1, so any value takes effect. A null listener leaves results
     * undelivered.
     */
    public BdLocationWebManager(int category, int accuracy, int timeout, BdLocationListener bdLocationListener) {
        if (timeout > 0) mTimeout = timeout;
        if (accuracy > 0) mAccuracy = accuracy;
        if (category != 1) mCategory = category;
        if (bdLocationListener != null) this.bdLocationListener = bdLocationListener;
    }

    public BdLocationWebManager() {

    }

    /**
     * The context must be a FragmentActivity, because it is cast for the permission request. A
     * grant while a client already exists only re-arms mIsStart; denial does nothing and only the
     * never-ask case is logged.
     */
    public void startGetLocation(final Activity context) {
        PermissionManager.getInstance().requestEachCombined((FragmentActivity) context, new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                mIsStart = true;
                if (locationClient == null) {
                    startLocation(context);
                }
            }

            @Override
            public void onDenied(String permission) {
            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {
                LogUtil.e(permission);
            }
        }, "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * The client is built and configured once, and later calls just restart it. startTime is reset
     * on each start, which restarts the timeout window.
     */
    private void startLocation(Context context) {
        if (locationClient == null) {
            locationClient = new LocationClient(context);
            locationClient.registerLocationListener(this);// 注册监听函数
            initLocation();
        }
        locationClient.start();
        startTime = System.currentTimeMillis();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式 , 高精度
        option.setCoorType("bd09ll"); // 国测局坐标系 : gcj02 ,  百度墨卡托坐标系 : bd09 ,  百度经纬度坐标系 : bd09ll
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms, 如果大于等于1000，是连续定位模式。默认为0，即单次定位。
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息 ，默认为 false
        option.setIsNeedLocationDescribe(true);// 可选，设置是否需要地址描述
        option.setNeedDeviceDirect(false);// 可选，设置是否需要设备方向结果
        option.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedLocationDescribe(true);//可选，是否需要位置描述信息，默认为不需要，即参数为false
        option.setIsNeedLocationPoiList(true);//可选，是否需要POI信息，默认为不需要，即参数为false
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.disableLocCache = true;
        option.disableCache(true);//禁止启用缓存定位
        locationClient.setLocOption(option);
    }


    /**
     * Also runs on timeout and when the accuracy target is met, so a new session needs
     * startGetLocation again.
     */
    public void recycle() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        mIsStart = false;
        mIsError = false;
    }


    /**
     * 返回定位结果
     *
     * @param location : 定位结果
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Results arriving before permission is granted or after recycle are dropped.
        if (!mIsStart) return;
        if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {//定位成功
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            String city = location.getCity();
            float loc_accuracy = location.getRadius();

            // With the default 10 s timeout, a fix received 10000 ms or more after start stops the
            // session without notifying the listener.
            if ((System.currentTimeMillis() - startTime) >= mTimeout * 1000) {//超时
                recycle();
                return;
            }
            //定位成功, 超时 ,和定位失败的时候会执行 onReceiveLocation 方法
            if (longitude <= 0 || latitude <= 0) {
                handleError(location.getLocType());
                return;
            }

            //精度达到要求时停止定位
            if (loc_accuracy < mAccuracy || mCategory == 0) {
                recycle();
            }

            EventLocation eventLocation = new EventLocation(longitude, latitude, loc_accuracy, city);
            // adcode receives the area code, and AOIName receives the same address string as
            // formattedAddress.
            eventLocation.adcode = location.getAdCode();
            //POI(Point of Interest, 兴趣点)相关信息。
            eventLocation.POIName = location.getPoiList() != null && location.getPoiList().size() > 0 ? location.getPoiList().get(0).getName() : "";
            eventLocation.citycode = location.getCityCode();
            eventLocation.country = location.getCountry();
            eventLocation.district = location.getDistrict();
            eventLocation.formattedAddress = location.getAddrStr();
            eventLocation.AOIName = location.getAddrStr();
            eventLocation.province = location.getProvince();
            eventLocation.street = location.getStreet();
            eventLocation.streetNum = location.getStreetNumber();

            if (bdLocationListener != null) bdLocationListener.getLocations(eventLocation);
        } else {
            handleError(location.getLocType());
        }
    }

    /**
     * Set by the first reported error and cleared only by recycle, so repeated failures within one
     * session give one error callback.
     */
    private boolean mIsError;
    private void handleError(int errCode) {
        // Timeout is checked first, so a late failure stops the session silently instead of
        // reporting.
        if ((System.currentTimeMillis() - startTime) >= mTimeout * 1000) {//超时
            recycle();
            return;
        }
        if (mIsError) return;//防止重复回调错误
        if (errCode == 0) return;
        mIsError = true;
        String errInfo = "定位失败";
        // Codes 167 and 63 get their own messages; any other nonzero code gets the generic failure
        // text.
        if (errCode == 167) {
            errInfo = "服务器异常";
        } else if (errCode == 63) {
            errInfo = "网络较弱, 请稍后再试";
        }
        EventLocation eventLocation = new EventLocation(errCode, errInfo);
        if (bdLocationListener != null) bdLocationListener.getLocations(eventLocation);
    }

}
