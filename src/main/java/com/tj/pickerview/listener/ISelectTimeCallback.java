/*
 * Callback with no arguments, signalling that the selected time changed.
 */
package com.tj.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
