/*
 * One live channel as returned by AudioParse.getChannelInfo: its id, its name, a share address in
 * shareUlr and its list of streams.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * 一个直播频道：名称、分享地址（shareUlr）和它的直播流
 */
public class ChannelInfoBean {

    private int id;
    private String name;
    private String shareUlr;
    /**
     * Null when the response omits it; each entry is one stream, and isdefault marks the one to
     * play first.
     */
    private List<ChannelInfoStreamListBean> streamList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public List<ChannelInfoStreamListBean> getStreamList() {
        return streamList;
    }
}
