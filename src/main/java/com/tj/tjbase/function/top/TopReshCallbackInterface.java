/*
 * Reports a like (1) or a cancel (0) with the resulting total count.
 */
package com.tj.tjbase.function.top;

public interface TopReshCallbackInterface {
    void onReshComplete(int flag, int totalCount);
}
