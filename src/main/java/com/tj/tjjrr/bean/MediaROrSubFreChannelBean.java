/*
 * Header media list with a type code; its ListBean entries are what the follow header draws as
 * cells.
 */
package com.tj.tjjrr.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注页头部的媒体号：type 1 为推荐的媒体号，2 为我订阅的媒体号
 */
public class MediaROrSubFreChannelBean {

    private int type;
    private List<ListBean> list;

    public int getType() {
        return type;
    }

    public List<ListBean> getList() {
        // A missing list becomes a new empty list, so callers can loop without a null check. Items
        // added to that returned list are not kept in the bean.
        return list == null ? new ArrayList<ListBean>() : list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String lconImagePath;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }
    }
}
