/*
 * Names the static JSON files that can be requested; a JsonApiBean carries one of these constants
 * to say which file it wants.
 */
package com.tj.tjbase.http.jsonapi;

/**
 * 静态 JSON 文件名（见 JsonUrl）
 */
public enum JsonAddress {
    homePageData,
    columnHomePageData,
    listLiveroomTags,
    listLiveroom,
    listActivity,
    listDiscloseChannel,
    listDiscloseMaterial,
    listSelfMediaCategory,
    listSelfMediaFreChannel,
    listSelfContentCategory,
    listSelfContent,
    listRecommendOrSubscribeFreChannel,
    essenceChannel
}
