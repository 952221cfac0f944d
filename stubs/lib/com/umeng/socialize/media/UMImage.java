// Stand-in for the Umeng share SDK's UMImage (com.umeng.socialize, not served here).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share, given by URL or as a bitmap; only kept.
 */
public class UMImage {
    private final String mUrl;
    private final Bitmap mBitmap;

    public UMImage(Context context, String url) {
        mUrl = url;
        mBitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mUrl = null;
        mBitmap = bitmap;
    }
}
