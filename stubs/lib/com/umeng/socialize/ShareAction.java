// Stand-in for the Umeng share SDK's ShareAction (com.umeng.socialize, not served here). No share
// service is reached: the content is only kept, and picking a platform reports success.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Collects what to share, then {@link #open()} lists the display platforms in a dialog and reports
 * onStart and onResult for the one picked to the callback.
 */
public class ShareAction {
    private final Activity mActivity;
    private String mText;
    private Object mMedia;
    private SHARE_MEDIA[] mDisplayList = {};
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /** Shows the pick list; callers may be off the main thread (a JavaScript bridge), so it runs on it. */
    public void open() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] labels = new String[mDisplayList.length];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = mDisplayList[i].getLabel();
                }
                new AlertDialog.Builder(mActivity).setTitle("分享到").setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onStart(mDisplayList[which]);
                            mListener.onResult(mDisplayList[which]);
                        }
                    }
                }).show();
            }
        });
    }
}
