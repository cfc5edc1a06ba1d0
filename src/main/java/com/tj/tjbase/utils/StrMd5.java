/*
 * MD5 delegates to MD5Sign, and reverse flips characters, so "abc" gives "cba".
 */
package com.tj.tjbase.utils;

/**
 * 字符串 MD5 与反转
 */
public class StrMd5 {

    public static String MD5(String text) {
        return MD5Sign.getMD5(text);
    }

    public static String reverse(String text) {
        return new StringBuilder(text).reverse().toString();
    }
}
