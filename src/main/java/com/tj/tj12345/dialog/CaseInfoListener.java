/*
 * Receives the type value of a CaseDialogBean when the user confirms a CaseInfoDialog.
 */
package com.tj.tj12345.dialog;

/**
 * 诉求资讯监听器
 */
public interface CaseInfoListener {
    void onCaseInfoListener(int type);
}
