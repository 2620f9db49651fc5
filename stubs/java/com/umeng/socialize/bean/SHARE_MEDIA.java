// Stand-in for Umeng share's SHARE_MEDIA: the platforms offered on the share board.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
