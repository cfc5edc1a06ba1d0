/*
 * Template style flags of a column, filled from JSON by Gson with no setters.
 */
package com.torvevo.jurong.bean;

/**
 * 栏目的模板样式：是否显示推荐位，推荐位的样式（行类型）
 */
public class ColumnTemplateStyleData {

    private boolean isDisplayRecommended;
    private String recommend;

    /**
     * The getter keeps the doubled prefix. Gson maps the field by name, so the JSON key is
     * isDisplayRecommended.
     */
    public boolean isIsDisplayRecommended() {
        return isDisplayRecommended;
    }

    public String getRecommend() {
        return recommend;
    }
}
