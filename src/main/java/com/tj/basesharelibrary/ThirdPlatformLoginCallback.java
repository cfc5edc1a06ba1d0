/*
 * Called only after a successful fetch of platform user info, with values taken from the SDK's
 * result map.
 */
package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方登录成功回调：平台、openid、昵称、头像、性别（"男"/"女"，可为空串）
 */
public interface ThirdPlatformLoginCallback {
    void thirdLogin(SHARE_MEDIA platform, String openId, String name, String headImg, String sex);
}
