// Stand-in for the Umeng share SDK's UMWeb (com.umeng.socialize, not served here).
package com.umeng.socialize.media;

/**
 * A web page to share: its URL, title, description and thumbnail; only kept.
 */
public class UMWeb {
    private final String mUrl;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
