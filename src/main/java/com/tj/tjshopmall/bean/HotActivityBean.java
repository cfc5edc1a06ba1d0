/*
 * Read-only record of one activity: its id, name, picture and description. All are strings with no
 * setters, so unset fields stay null.
 */
package com.tj.tjshopmall.bean;

/**
 * 热门活动
 */
public class HotActivityBean {
    private String activity_id;
    private String activity_name;
    private String activity_pic;
    private String description;

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_pic() {
        return activity_pic;
    }

    public String getDescription() {
        return description;
    }
}
