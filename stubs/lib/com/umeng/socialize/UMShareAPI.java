// Stand-in for the Umeng share SDK's UMShareAPI (com.umeng.socialize, not served here).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * The SDK entry point; with no platform apps to return from, results need no handling.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
