/*
 * Declares one callback method that takes a GasCodeInfo record.
 */
package com.tj.tjgasreser.listeners;

import com.tj.tjgasreser.bean.GasCodeInfo;

public interface UnboundListener {
    void onUnboundGasCode(GasCodeInfo gasCode);
}
