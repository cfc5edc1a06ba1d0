package com.torvevo.jurong.ui.video.bean;

/**
 * 精华栏目内容列表里的一条（ListContentByEssenceChannel 的 contentList；没有读取它的代码）
 */
public class ListContentByEssenceChannelContentList {
}
