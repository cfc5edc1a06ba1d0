/*
 * Describes one banner slide with a picture URL and a video URL. type picks between ImageTypeView
 * (0), the default, and VideoTypeView (1).
 */
package com.tj.tjshopmall.bean;

public class BannerVideoImageBean {

    public static final int ImageTypeView = 0;
    public static final int VideoTypeView = 1;


    private String picsUrl;
    private String videoPlayUrl;
    /**
     * Starts at 0, so a slide counts as an image until setType is called with VideoTypeView.
     */
    private int type =  0;

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    public String getPicsUrl() {
        return picsUrl;
    }

    public void setPicsUrl(String picsUrl) {
        this.picsUrl = picsUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
