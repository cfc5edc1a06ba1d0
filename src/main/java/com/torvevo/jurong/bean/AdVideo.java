/*
 * Startup video ad, one entry of data.videoList mapped by Gson in JsonParser.getVideoAd. Every
 * field is read-only and comes from JSON, and content stays null when the reply has no content
 * object.
 */
package com.torvevo.jurong.bean;

/**
 * 启动视频广告：点击时打开 content（有时）或 linkUrl
 */
public class AdVideo {

    private String videoUrl;
    private String videoPicUrl;
    private int duration;
    private int videoDuration;
    private String linkUrl;
    private Content content;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Content getContent() {
        return content;
    }
}
