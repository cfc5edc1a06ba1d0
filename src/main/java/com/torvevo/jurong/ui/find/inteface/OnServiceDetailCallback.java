/*
 * Callback pair: the host is asked to show a dialog for a URL, and later to dismiss it.
 */
package com.torvevo.jurong.ui.find.inteface;

public interface OnServiceDetailCallback {

    void onShowDialog(String url);


    void onDismissDialog();

}
