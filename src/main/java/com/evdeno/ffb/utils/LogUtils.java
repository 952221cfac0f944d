package com.evdeno.ffb.utils;

import android.util.Log;

/**
 * Debug logging; set SHOW to false to silence it in a release. Safe to call from any thread.
 */
public class LogUtils {

    private static final String TAG = "ffb";
    private static final boolean SHOW = true;

    public static void error(String msg) {
        if (SHOW) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
