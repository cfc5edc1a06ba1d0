/*
 * Stand-in for the Umeng share SDK (not served by any registry): the platforms the app names.
 * A share and sign-in service, so only a plain stand-in; see ShareAction and UMShareAPI.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
