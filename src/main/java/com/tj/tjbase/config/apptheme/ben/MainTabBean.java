/*
 * Describes one bottom tab of the home page: its label, page fragment and local icons, plus
 * optional icon URLs and a text color supplied by the theme.
 */
package com.tj.tjbase.config.apptheme.ben;

import androidx.fragment.app.Fragment;

/**
 * 首页底部标签：名称、页面、默认图标，以及主题给的图标地址和文字颜色（主题 JSON 的 text、checkedPicUrl、uncheckPicUrl、textColour）
 */
public class MainTabBean {

    private String text;
    /**
     * transient keeps Gson from reading or writing the fragment, so a tab parsed from theme JSON
     * has no page.
     */
    private transient Fragment fragment;
    private int selectIcon;
    private int unSelectIcon;
    private String checkedPicUrl;
    private String uncheckPicUrl;
    /**
     * Kept as the theme's string. It is not parsed into a color here.
     */
    private String textColour;

    /**
     * name is stored in text, so getName and getText return the same value. textColour is left
     * null and can be set only through setTextColour.
     */
    public MainTabBean(String name, Fragment fragment, int selectIcon, int unSelectIcon, String checkedPicUrl, String uncheckPicUrl) {
        this.text = name;
        this.fragment = fragment;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
        this.checkedPicUrl = checkedPicUrl;
        this.uncheckPicUrl = uncheckPicUrl;
    }

    public String getName() {
        return text;
    }

    public String getText() {
        return text;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }

    public String getTextColour() {
        return textColour;
    }

    public void setTextColour(String textColour) {
        this.textColour = textColour;
    }
}
