/*
 * A third-party account bound to the user, made of its platform, openid and nickname;
 * User.addBindThirdPlatform keeps at most one entry per platform.
 */
package com.tj.tjbase.bean;

/**
 * 用户绑定的第三方平台
 */
public class ThirdPlatform {

    public enum PlatformType {
        WEIXIN(1), QQ(2), SINA(3);

        /**
         * The numeric code that parseValue matches against.
         */
        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        /**
         * 1 微信，2 QQ，3 新浪微博；其它值返回 null
         */
        public static PlatformType parseValue(int value) {
            // Scans the three constants in order, so 2 gives QQ and 4 gives null, which callers
            // must handle.
            for (PlatformType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    private PlatformType platformType;
    private String openid;
    private String nickname;

    public ThirdPlatform() {
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
