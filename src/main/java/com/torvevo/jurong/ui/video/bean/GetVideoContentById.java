/*
 * Read-only holder for video detail data. There are no setters or constructors, so fields change
 * only through direct writes, and every getter returns the stored value or reference as is. Unset
 * ints read 0, the boolean reads false, and strings and lists read null.
 */
package com.torvevo.jurong.ui.video.bean;

import com.torvevo.jurong.bean.Content;

import java.util.List;

/**
 * 视频详情（getVideoContentById 的 data）：视频地址、相关视频、贴片广告（片头视频、暂停图片）
 */
public class GetVideoContentById {

    private int id;
    private int contentId;
    private int contentType;
    private String title;
    private String subtitle;
    private String summary;
    private String imgUrl;
    private String publishTime;
    private String source;
    private String shareUlr;
    private int commentCount;
    private boolean isCollect;
    /**
     * Typed with the SelfMediaFre class nested in the shared Content bean, so changes to that
     * class affect this data too.
     */
    private Content.SelfMediaFre selfMediaFre;
    /**
     * Two levels of nesting: each video holds its own list of play URLs, and either list may be
     * null.
     */
    private List<VideoListBean> videoList;
    /**
     * Holds RelatedList items, the type the detail adapter binds in its related rows.
     */
    private List<RelatedList> relatedList;
    private List<Ads> ads;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSource() {
        return source;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public Content.SelfMediaFre getSelfMediaFre() {
        return selfMediaFre;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public List<RelatedList> getRelatedList() {
        return relatedList;
    }

    public List<Ads> getAds() {
        return ads;
    }

    /**
     * 一个视频及其播放地址
     */
    public static class VideoListBean {

        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<PlayUrlsBean> playUrls;

        public List<PlayUrlsBean> getPlayUrls() {
            return playUrls;
        }

        /**
         * One play address per entry; nothing here orders or ranks them.
         */
        public static class PlayUrlsBean {

            private String playUrl;

            public String getPlayUrl() {
                return playUrl;
            }
        }
    }

    /**
     * 广告：adType 见 AdType（1 片头，2 暂停），resourceType 见 ResourceType（1 图片，2 视频）
     */
    public static class Ads {

        private int id;
        /**
         * Stored as raw ints with no range check, so an unrecognized code passes through to
         * callers unchanged.
         */
        private int adType;
        private int resourceType;
        private String title;
        /**
         * Both videoUrl and imagePath are kept; resourceType indicates which one the ad uses.
         */
        private String videoUrl;
        private String imagePath;
        private String url;

        public int getId() {
            return id;
        }

        public int getAdType() {
            return adType;
        }

        public int getResourceType() {
            return resourceType;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getUrl() {
            return url;
        }
    }
}
