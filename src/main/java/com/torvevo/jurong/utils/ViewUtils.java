package com.torvevo.jurong.utils;

/**
 * 视图工具：setViewRate 即基础库 ViewUtils 的同名方法
 */
public class ViewUtils extends com.tj.tjbase.utils.ViewUtils {
}
