/*
 * Holds the detail of one service: ids, name, picture ids, the link and its member parameters,
 * content and channel references, and an enctype. Most fields have only getters, so apart from
 * reflective JSON mapping only customCode and weixinAppletGhid can be changed after construction.
 */
package com.torvevo.jurong.ui.find.bean;

public class ServiceDetail {

    /**
     * Ids here are strings, unlike the int ids of AppFindButtonBean, so comparing the two needs a
     * conversion.
     */
    private String					id;
    private String					serviceClassifyId;
    private String					name;
    private String					logoPictureId;
    private String					largePictureId;
    private String					url;
    private ServiceUserDetail		urlMemberParam;
    private String					contentType;
    /**
     * contentId and originalContentId are ints and stay 0 until set.
     */
    private int						contentId;
    private int						originalContentId;
    private String					categoryType;
    private String					channelIds;
    private String					enctype;
    private String					channelName;
    private String                  customCode;
    private String weixinAppletGhid;

    public String getId() {
        return id;
    }

    public String getServiceClassifyId() {
        return serviceClassifyId;
    }

    public String getName() {
        return name;
    }

    public String getLogoPictureId() {
        return logoPictureId;
    }

    public String getLargePictureId() {
        return largePictureId;
    }

    public String getUrl() {
        return url;
    }

    public ServiceUserDetail getUrlMemberParam() {
        return urlMemberParam;
    }

    public String getContentType() {
        return contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public int getOriginalContentId() {
        return originalContentId;
    }

    public String getCategoryType() {
        return categoryType;
    }
    public String getChannelIds() {
        return channelIds;
    }

    public String getEnctype() {
        return enctype;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCustomCode() {
        return customCode;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    public String getWeixinAppletGhid() {
        return weixinAppletGhid;
    }

    public void setWeixinAppletGhid(String weixinAppletGhid) {
        this.weixinAppletGhid = weixinAppletGhid;
    }
}
