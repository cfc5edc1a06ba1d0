/*
 * Read-only holder for a style number; an unset style of 0 falls to THEME_TWO in
 * StyleType.typeTheme.
 */
package com.torvevo.jurong.styletype;

/**
 * 内容详情（或专题）的模板样式，style 见 StyleType
 */
public class TemplateStyle {

    private int style;

    public int getStyle() {
        return style;
    }
}
