package com.torvevo.jurong.utils;

/**
 * 提示：showToast(Context, String) 即分享库 ToastTools 的同名方法
 */
public class ToastTools extends com.tj.basesharelibrary.ToastTools {
}
