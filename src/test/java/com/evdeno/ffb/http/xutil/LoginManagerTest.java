/*
 * Drives LoginManager against the test server from JobTestBase and records each callback as a
 * short string. One assertion on the list then checks both the order of callbacks and that nothing
 * extra arrived. A call with no session gives code -2, and the same call after login gives 1. Once
 * the server is stopped, a call ends in an error followed by finish.
 */
package com.evdeno.ffb.http.xutil;

import android.content.Context;

import com.evdeno.ffb.JobTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** LoginManager's own rules: the stored session goes with each call; a dead server gives onError, then onFinish. */
public class LoginManagerTest extends JobTestBase {

    /**
     * Shared by the three calls in the test, and cleared before each later call so that earlier
     * events don't leak into the next assertion.
     */
    private final List<String> events = new ArrayList<>();

    private ResultCallback recorder() {
        return new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // optString gives an empty text when the reply has no code field, which would show
                // here as "response ".
                events.add("response " + response.optString("code"));
            }

            @Override
            public void onError(String msg, boolean isRequest) {
                events.add("error");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    @Test
    public void sessionIsAttachedAndServerDownEndsInErrorThenFinish() {
        Context context = RuntimeEnvironment.getApplication();
        new LoginManager(context).userAcc("", recorder());
        // Callbacks arrive asynchronously, so the test polls until onFinish is recorded, treating
        // finish as the last event of a call.
        waitUntil("reply without session", () -> events.contains("finish"));
        assertEquals("[response -2, finish]", events.toString());

        login(SEEDED_PHONE);
        events.clear();
        new LoginManager(context).userAcc("", recorder());
        waitUntil("reply with session", () -> events.contains("finish"));
        assertEquals("[response 1, finish]", events.toString());

        // With the server stopped, the next call cannot reach it, so the expected sequence is
        // onError then onFinish, with no onResponse.
        server.stop();
        events.clear();
        new LoginManager(context).getSid(recorder());
        waitUntil("error", () -> events.contains("finish"));
        assertEquals("[error, finish]", events.toString());
        server = null;
    }
}
