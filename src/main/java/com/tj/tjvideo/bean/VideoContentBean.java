/*
 * Holds one video content item as plain data: ids, titles and text, counts, image and share URLs,
 * lists of video, comment, related and ad beans, a template style and nested self-media details.
 * Every member is a direct getter and setter pair except getShareLogoUrl, which falls back to the
 * image URL. Nothing is validated. Fields keep Java defaults (zero, false, null) apart from the
 * explicit false on the collect flag, so the list fields stay null until they are set.
 */
package com.tj.tjvideo.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class VideoContentBean {


    private int id;
    private int channelId;

    private int contentId;

    private int contentType;

    private String code;

    private String title;
    private String subtitle;

    private String publishTime;

    private int topCount;

    private String imgUrl;

    /**
     * The accessors are isCollect and setCollect, so bean-property tools see a property named
     * collect, while field-based mapping sees isCollect.
     */
    private boolean isCollect = false;

    private String text;
    private boolean allowComment;
    private String summary;
    /**
     * Read and written through getShareUlr and setShareUlr, so this spelling is part of the
     * accessor names that callers use.
     */
    private String shareUlr;
    private int commentCount;
    private int points;
    private String picIds;
    private String adStrategyId;
    /**
     * None of the list fields is initialised here. Each list getter returns null until its setter
     * runs, so callers must check for null before iterating.
     */
    private List<VideoContentVideoAdsBean> ads;

    private List<VideoContentVideoListBean> videoList;

    private List<VideoContentCommentListBean> commentList;

    private List<VideoContentRelatedListBean> relatedList;
    private VideoContentTemplateStyleBean templateStyle;

    public VideoContentTemplateStyleBean getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(VideoContentTemplateStyleBean templateStyle) {
        this.templateStyle = templateStyle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPicIds() {
        return picIds;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public String getAdStrategyId() {
        return adStrategyId;
    }

    public void setAdStrategyId(String adStrategyId) {
        this.adStrategyId = adStrategyId;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public List<VideoContentVideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoContentVideoListBean> videoList) {
        this.videoList = videoList;
    }

    public List<VideoContentRelatedListBean> getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(List<VideoContentRelatedListBean> relatedList) {
        this.relatedList = relatedList;
    }

    public List<VideoContentCommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<VideoContentCommentListBean> commentList) {
        this.commentList = commentList;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public List<VideoContentVideoAdsBean> getAds() {
        return ads;
    }

    public void setAds(List<VideoContentVideoAdsBean> ads) {
        this.ads = ads;
    }

    private String shareLogoUrl;

    public String getShareLogoUrl() {
        // TextUtils.isEmpty is true for null or zero length, so a missing share logo falls back to
        // getImgUrl. For example, a null shareLogoUrl with imgUrl set returns imgUrl, and if both
        // are null the result is null.
        return TextUtils.isEmpty(shareLogoUrl)?getImgUrl():shareLogoUrl;
    }

    public void setShareLogoUrl(String shareLogoUrl) {
        this.shareLogoUrl = shareLogoUrl;
    }

    /**
     * The field and its type share the name SelfMediaFre. In expressions the name resolves to the
     * field, so the setter below assigns the field.
     */
    private SelfMediaFre SelfMediaFre;

    public SelfMediaFre getSelfMediaFre() {
        return SelfMediaFre;
    }

    /**
     * The argument must be an instance of the inner class, created through an enclosing bean (for
     * example bean.new SelfMediaFre()), and it keeps a reference to that bean.
     */
    public void setSelfMediaFre(SelfMediaFre selfMediaFre) {
        SelfMediaFre = selfMediaFre;
    }

    /**
     * 自媒体信息
     */
    public class SelfMediaFre implements Serializable {
        /**
         * This flag's accessors are isSelfMediaFre and setSelfMediaFre(boolean). The outer
         * setSelfMediaFre takes the whole object instead, and the two belong to different classes,
         * so they do not clash.
         */
        private boolean isSelfMediaFre;
        private String selfMediaFreChannelName;
        private int selfMediaFreChannelId;
        private String logoUrl;
        private boolean subscribeStatus;

        public boolean isSelfMediaFre() {
            return isSelfMediaFre;
        }

        public void setSelfMediaFre(boolean selfMediaFre) {
            isSelfMediaFre = selfMediaFre;
        }

        public int getSelfMediaFreChannelId() {
            return selfMediaFreChannelId;
        }

        public void setSelfMediaFreChannelId(int selfMediaFreChannelId) {
            this.selfMediaFreChannelId = selfMediaFreChannelId;
        }

        public String getSelfMediaFreChannelName() {
            return selfMediaFreChannelName;
        }

        public void setSelfMediaFreChannelName(String selfMediaFreChannelName) {
            this.selfMediaFreChannelName = selfMediaFreChannelName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public boolean isSubscribeStatus() {
            return subscribeStatus;
        }

        public void setSubscribeStatus(boolean subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }
    }
}
