/*
 * Callback that hands the integer id of a clicked item to its listener.
 */
package com.torvevo.jurong.ui.find.inteface;

/**
 * 更多
 *
 */
public interface OnClickListenerMore {
    void onClickId(int id);
}
