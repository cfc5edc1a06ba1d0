/*
 * Holds one response of a count, a picIds string and a list of content entries, through plain
 * getters and setters with no checks; contentList stays null until setContentList is called, so
 * callers must handle null.
 */
package com.torvevo.jurong.ui.video.bean;

import java.util.List;

public class ListContentByEssenceChannel {
    private int count;
    private String picIds;
    private List<ListContentByEssenceChannelContentList> contentList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPicIds() {
        return picIds;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public List<ListContentByEssenceChannelContentList> getContentList() {
        return contentList;
    }

    public void setContentList(List<ListContentByEssenceChannelContentList> contentList) {
        this.contentList = contentList;
    }
}
