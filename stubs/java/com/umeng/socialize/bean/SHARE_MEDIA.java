// Stand-in for the Umeng SDK, which no registry serves: a plain stand-in that shares nothing.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SMS
}
