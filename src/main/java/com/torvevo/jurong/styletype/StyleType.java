/*
 * Maps a template's style number onto one of exactly two themes.
 */
package com.torvevo.jurong.styletype;

/**
 * 模板样式：接口的 style 对应的主题，1 为主题一（detail_news/001.html），其余为主题二（002.html）
 */
public class StyleType {

    public static final int THEME_ONE = 1;
    public static final int THEME_TWO = 2;

    /**
     * Only 1 yields THEME_ONE; any other value, such as 0 or 5, yields THEME_TWO.
     */
    public static int typeTheme(int style) {
        return style == THEME_ONE ? THEME_ONE : THEME_TWO;
    }
}
