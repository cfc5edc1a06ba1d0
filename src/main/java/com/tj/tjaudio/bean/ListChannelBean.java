/*
 * Channel list from listChannel, where audioList stays null when parsing fails.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * 直播频道列表
 */
public class ListChannelBean {

    private List<ListChannelAudioListBean> audioList;

    public List<ListChannelAudioListBean> getAudioList() {
        return audioList;
    }
}
