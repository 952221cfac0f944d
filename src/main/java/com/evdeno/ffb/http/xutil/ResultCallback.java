package com.evdeno.ffb.http.xutil;

import org.json.JSONObject;

/**
 * Result of one LoginManager call, always delivered on the main thread: onResponse for any reply
 * that parses (whatever its "code"), onError for a transport or parse failure, then onFinish.
 */
public interface ResultCallback {

    void onResponse(JSONObject response);

    /** The flag is xUtils' isOnCallback: true when the failure came from inside a callback. */
    void onError(String error, boolean isOnCallback);

    void onFinish();
}
