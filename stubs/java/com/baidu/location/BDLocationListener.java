package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (not served by any registry): told each fix or
 * failure of a LocationClient.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
