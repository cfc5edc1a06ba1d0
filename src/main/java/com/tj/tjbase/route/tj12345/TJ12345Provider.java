/*
 * Contract for the service that opens the 12345 page, found through the router.
 */
package com.tj.tjbase.route.tj12345;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJ12345Provider extends IBaseProvider {
    /**
     * 跳转到12345页面
     * @param context
     */
    void launchtj12345(Context context);
}
