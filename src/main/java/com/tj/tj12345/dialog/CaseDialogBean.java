/*
 * Carries what a case prompt dialog shows (a title, a subtitle and button text) plus an int type
 * that is handed back to its listener.
 */
package com.tj.tj12345.dialog;

/**
 * 诉求提示框的内容：标题、副标题、按钮文字和回传给监听器的类型
 */
public class CaseDialogBean {
    private int type;
    private String title;
    private String subTitle;
    private String btn;

    /**
     * The type is fixed here and has no setter, while the three text fields stay null until their
     * setters are called.
     */
    public CaseDialogBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }
}
