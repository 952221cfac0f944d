// Stand-in for the Umeng share SDK's SHARE_MEDIA (com.umeng.socialize, not served here).
package com.umeng.socialize.bean;

/**
 * The share platforms the app offers, with the name shown in the pick list.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈");

    private final String mLabel;

    SHARE_MEDIA(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
