/*
 * Holds the signed-in user's profile and login state in one shared instance. getInstance loads it
 * lazily through SharedUser, and SharedUser.writeUserInfo replaces it through setInstance.
 * clearUserInfo resets the fields in memory only.
 */
package com.tj.tjbase.bean;

import android.text.TextUtils;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户。字段名即登录接口 data 里的键（Gson 解析），由 SharedUser 保存在本地；
 * getInstance() 第一次取用时读本地保存的用户。
 */
public class User {

    /**
     * Shared by getInstance and setInstance, and null until first use.
     */
    private static User instance;

    private int userId;
    private String username;
    private String phone;
    private String password;
    private String photoUrl;
    private String pictureId;
    private String gender;
    private String email;
    private String province;
    private String city;
    private String county;
    private String registerTime;
    private int anchorId;
    private boolean identityAuth;
    /** 登录令牌，开启 setEnableAuthToken 的请求带在头 "token" 里 */
    private String token;
    /**
     * Saved to preferences together with the other fields, so a login state survives restarts.
     */
    private boolean isLogined;
    private boolean thirdPartyUser;
    private List<ThirdPlatform> thirdPlatforms;

    public static User getInstance() {
        if (instance == null) {
            // When x.app() is null, a blank logged-out User is cached; later calls then never read
            // the stored user, because instance is no longer null.
            instance = x.app() != null ? new SharedUser(x.app()).readUserInfo() : new User();
        }
        return instance;
    }

    /**
     * Package-private, so only code in this package, such as SharedUser, can replace the current
     * user.
     */
    static void setInstance(User user) {
        instance = user;
    }

    public static boolean isAlreadyLogined() {
        User user = getInstance();
        // True only when the cached user has isLogined set.
        return user != null && user.isLogined();
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public int getAnchorId() {
        return anchorId;
    }

    /**
     * 有手机号即已绑定手机
     */
    public boolean isBindPhone() {
        // A null or empty phone counts as not bound.
        return !TextUtils.isEmpty(phone);
    }

    public boolean isIdentityAuth() {
        return identityAuth;
    }

    public void setIdentityAuth(boolean identityAuth) {
        this.identityAuth = identityAuth;
    }

    public String getToken() {
        return token;
    }

    /**
     * 绑定第三方平台，同一平台只保留最新的一个
     */
    public void addBindThirdPlatform(ThirdPlatform thirdPlatform) {
        if (thirdPlatforms == null) {
            thirdPlatforms = new ArrayList<>();
        }
        // Walks backwards so that removing an entry does not shift the ones still to be checked:
        // [WEIXIN, QQ] plus a new WEIXIN becomes [QQ, WEIXIN].
        for (int i = thirdPlatforms.size() - 1; i >= 0; i--) {
            if (thirdPlatforms.get(i).getPlatformType() == thirdPlatform.getPlatformType()) {
                thirdPlatforms.remove(i);
            }
        }
        thirdPlatforms.add(thirdPlatform);
    }

    /**
     * 退出登录：清空内存中的用户信息
     */
    public void clearUserInfo() {
        // Leaves the stored copy untouched; call SharedUser.clearUserInfo to remove that as well.
        userId = 0;
        username = null;
        phone = null;
        password = null;
        photoUrl = null;
        pictureId = null;
        gender = null;
        email = null;
        province = null;
        city = null;
        county = null;
        registerTime = null;
        anchorId = 0;
        identityAuth = false;
        token = null;
        isLogined = false;
        thirdPartyUser = false;
        thirdPlatforms = null;
    }
}
