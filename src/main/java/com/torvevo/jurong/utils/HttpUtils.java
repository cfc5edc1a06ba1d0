package com.torvevo.jurong.utils;

import com.tj.tjbase.utils.Utils;

/**
 * 网络工具：isNetworkConnected 即基础库 Utils 的同名方法
 */
public class HttpUtils extends Utils {
}
