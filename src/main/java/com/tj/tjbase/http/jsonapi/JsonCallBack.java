package com.tj.tjbase.http.jsonapi;

/**
 * 静态 JSON 是否可用；false 时调用方改走动态接口
 */
public interface JsonCallBack {

    void jsonAvailable(boolean available);
}
