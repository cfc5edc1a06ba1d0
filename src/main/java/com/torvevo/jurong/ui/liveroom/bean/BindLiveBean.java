package com.torvevo.jurong.ui.liveroom.bean;

/**
 * 关联的直播间（BindLiveListener 的条目；直播间模块不在本工程中，没有读取它的代码）
 */
public class BindLiveBean {
}
