/*
 * Content bean shared by list and detail replies and mapped by Gson, with a nested ad, comments,
 * related items and self-media info. Content and the nested types shown here implement
 * Serializable, so it can pass through Java serialization. rootJson is transient: it comes back
 * null after that trip and is skipped by Gson, which is why JsonParser sets it by hand. The lookup
 * helpers scan commentList and relatedList linearly and return the first match or null.
 */
package com.torvevo.jurong.bean;

import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;

import java.io.Serializable;
import java.util.List;

/**
 * 一条内容（新闻、视频、外链……）。详情接口的 data 原样保存在 rootJson 里交给详情模板页
 */
public class Content implements Serializable {

    /**
     * Four separate ids: toTop uses realId, getRelatedContentById compares id, and contentId and
     * countID are only stored and exposed here.
     */
    private int id;
    private int contentId;
    private int realId;
    private int countID;
    private int contentType;
    private int fromFlag;
    private String title;
    private String text;
    private String publishTime;
    private String imgUrl;
    private String source;
    private String linkUrl;
    private String shareUrl;
    private String shareTitle;
    private String shareSubTitle;
    private String shareImg;
    private int topCount;
    private int commentCount;
    private boolean allowComment;
    private boolean isCollect;
    private Ad ad;
    private List<Comment> commentList;
    private List<Content> relatedList;
    private SelfMediaFre selfMediaFre;
    private transient String rootJson;

    /**
     * 内容所属的自媒体号及订阅状态
     */
    public static class SelfMediaFre implements Serializable {

        /**
         * subscribeStatus is the only field with a setter, so it can change after parsing while
         * the channel id stays as read.
         */
        private int selfMediaFreChannelId;
        private boolean subscribeStatus;

        public int getSelfMediaFreChannelId() {
            return selfMediaFreChannelId;
        }

        public boolean isSubscribeStatus() {
            return subscribeStatus;
        }

        public void setSubscribeStatus(boolean subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getRealId() {
        return realId;
    }

    public int getCountID() {
        return countID;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Named setType, but it writes contentType, the int that getTypeContent converts.
     */
    public void setType(int contentType) {
        this.contentType = contentType;
    }

    public TypeContent getTypeContent() {
        // Converted from the int on each call; TypeContent decides which constant a value maps to.
        return TypeContent.valueOf(contentType);
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSource() {
        return source;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public Ad getAd() {
        return ad;
    }

    public SelfMediaFre getSelfMediaFre() {
        return selfMediaFre;
    }

    public String getRootJson() {
        return rootJson;
    }

    public void setRootJson(String rootJson) {
        this.rootJson = rootJson;
    }

    /**
     * 评论列表里 id 相同的评论，没有时为 null
     */
    public Comment getCommentById(String id) {
        if (commentList != null) {
            for (Comment comment : commentList) {
                // List items with a null id are skipped. A null argument never matches, since
                // equals is called on the item's id.
                if (comment.getId() != null && comment.getId().equals(id)) {
                    return comment;
                }
            }
        }
        return null;
    }

    /**
     * 相关内容里 id 相同的内容，没有时为 null
     */
    public Content getRelatedContentById(int id) {
        if (relatedList != null) {
            for (Content content : relatedList) {
                // Matches on id only; realId and contentId are not checked.
                if (content.getId() == id) {
                    return content;
                }
            }
        }
        return null;
    }

    /**
     * 本内容的点赞记录（内容 id 为 realId）
     */
    public Top toTop() {
        Top top = new Top();
        // realId is converted to a string, so 345 becomes "345". The count is the current
        // topCount, including any change made through setTopCount.
        top.setContentId(String.valueOf(realId));
        top.setContentType(contentType);
        top.setTopCount(topCount);
        return top;
    }
}
