package com.torvevo.jurong.listener;

/**
 * xUtils 请求回调的空实现，即基础库的 CallBack
 */
public class CallBack<T> extends com.tj.tjbase.http.CallBack<T> {
}
