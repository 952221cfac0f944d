package com.evdeno.ffb;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.ffb.stub.StubServer;
import com.evdeno.ffb.ui.home.activity.LoginActivity;
import com.evdeno.ffb.ui.home.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each job test against a fresh server stand-in on the port that server_url names, and lets the
 * main looper run while the app's HTTP calls come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static final String SEEDED_PHONE = "13800138000";

    protected StubServer server;

    /** The login screens this test opened: their code countdown thread would tick on into the next test. */
    private final List<Activity> loginScreens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A pooled connection to the previous test's server would be dead.
        System.setProperty("http.keepAlive", "false");
        server = StubServer.start(8686);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof LoginActivity) {
                    loginScreens.add(activity);
                }
            }

            public void onActivityStarted(Activity activity) { }

            public void onActivityResumed(Activity activity) { }

            public void onActivityPaused(Activity activity) { }

            public void onActivityStopped(Activity activity) { }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }

            public void onActivityDestroyed(Activity activity) { }
        });
    }

    @After
    public void stopServer() throws Exception {
        for (Activity login : loginScreens) {
            java.lang.reflect.Field flag = LoginActivity.class.getDeclaredField("flag");
            flag.setAccessible(true);
            flag.setBoolean(login, false);
        }
        settle();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Runs the main looper for half a second, so that replies and image loads still on their way land
     * in this test and not in the next one's set-up, where they would touch views of a closed test.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after 15 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent waitForStart(Activity from, Class<?> target) {
        Intent[] started = new Intent[1];
        waitUntil("start of " + target.getSimpleName(), () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(target.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly that text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Reads a private field of the screen under test. */
    protected static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen with the SMS code the server sent; returns the main screen's intent. */
    protected Intent login(String phone) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil("sid", () -> field(activity, "sid") != null);
        type(activity, R.id.login_edit_phone, phone);
        ShadowToast.reset();
        click(activity, R.id.login_text_num);
        waitForToast("验证码发送成功，请注意查收");
        type(activity, R.id.login_edit_note, server.lastSmsCode(phone));
        click(activity, R.id.login_image_login);
        Intent main = waitForStart(activity, MainActivity.class);
        assertEquals(phone, com.evdeno.ffb.utils.ShUtils.getUser(activity).getPhone());
        return main;
    }
}
