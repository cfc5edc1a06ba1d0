/*
 * A callback that receives an id and a request id.
 */
package com.tj.tjshopmall.impl;

public interface OnReceiveClickListener {
    void OnReceiveClick(String id, String reqid);
}
