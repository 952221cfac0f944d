/*
 * Covers start-up: the launcher activity read from the manifest shows the version, waits at least
 * a second, finishes, and opens the guide, the login screen or the main screen depending on the
 * stored first-run flag and session. launchInto bundles those checks and returns the next screen
 * built from the started intent. loginScreen clears the first-run flag and waits for the login
 * screen's sid field before tests type into it. Later tests cover login input errors, the image
 * captcha asked for on a second code request, the agreement page, and tab switching with the
 * double back press that finishes the screens AppManager tracks.
 */
package com.evdeno.ffb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.ffb.app.AppManager;
import com.evdeno.ffb.ui.home.activity.HomeActivity;
import com.evdeno.ffb.ui.home.activity.LeadActivity;
import com.evdeno.ffb.ui.home.activity.LoginActivity;
import com.evdeno.ffb.ui.home.activity.MainActivity;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.utils.ShUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the launcher, the guide, the SMS login and the main screen. */
public class StartJobTest extends JobTestBase {

    /** Starts the activity the manifest marks as launcher, as the home screen would. */
    @SuppressWarnings("unchecked")
    private Activity launcher() throws Exception {
        // The launcher is found the way the system finds it, so the test follows whichever
        // activity the manifest marks.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evdeno.ffb");
        assertNotNull("no launcher activity in the manifest", intent);
        // The class is loaded from the component name; the cast cannot be checked, hence the
        // suppression.
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Launches the app and opens the screen the splash goes on to; the splash must close itself. */
    private <T extends Activity> T launchInto(Class<T> next) throws Exception {
        long start = System.currentTimeMillis();
        Activity splash = launcher();
        assertEquals("v1.0", ((TextView) splash.findViewById(R.id.main_text)).getText().toString());
        Intent intent = waitForStart(splash, next);
        // Wall-clock time is measured because the splash's delay, at least 1000 ms, must have
        // passed before its next screen starts.
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertTrue(splash.isFinishing());
        return open(next, intent);
    }

    /** Taps the middle of the view through its window, so that the word over a button gets the touch first. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre are sent to the root view so ordinary
        // hit-testing picks the target.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share one timestamp, making a plain tap; idle then runs the click handler.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginActivity loginScreen() throws Exception {
        // With the first-run flag cleared, the splash goes to login rather than to the guide.
        ShUtils.setIsFirst(RuntimeEnvironment.getApplication(), false);
        LoginActivity login = launchInto(LoginActivity.class);
        // Tests wait for sid to be set before using the screen.
        waitUntil("sid", () -> field(login, "sid") != null);
        return login;
    }

    @Test
    public void launcherShowsVersionThenOpensMainWhenSessionStoredElseLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShUtils.setIsFirst(app, false);
        // No token is stored yet, so login opens; once a token and a user id are stored, main
        // opens.
        launchInto(LoginActivity.class);
        ShUtils.setToken(app, "t");
        ShUtils.setUserId(app, "7");
        launchInto(MainActivity.class);

        // Back within the splash's second: nothing opens after it is gone.
        ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).setup();
        // The screen is torn down at once, and 1.5 s of real sleep outlasts its one-second delay
        // before the looper is idled.
        left.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void guideShowsLoginOnLastPageOnlyAndOpensLogin() throws Exception {
        LeadActivity guide = launchInto(LeadActivity.class);
        ViewPager pager = guide.findViewById(R.id.lead_pager);
        View button = guide.findViewById(R.id.lead_image_login);
        TextView word = (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
        // Three pages; the login button is visible only on the last, index 2, and the word over it
        // has the button's size there and no area elsewhere.
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(page == 2, button.getVisibility() == View.VISIBLE);
            assertEquals(page == 2 ? button.getWidth() * button.getHeight() : 0, word.getWidth() * word.getHeight());
        }
        assertTrue(word.getWidth() > 0 && "立即体验".equals(word.getText().toString()));
        tap(button);
        LoginActivity login = open(LoginActivity.class, waitForStart(guide, LoginActivity.class));
        assertTrue(guide.isFinishing());
        waitUntil("sid", () -> field(login, "sid") != null);
        // Leaving the guide clears the first-run flag.
        assertFalse(ShUtils.isFirst(login));
    }

    @Test
    public void loginMistakesAreToasted() throws Exception {
        LoginActivity login = loginScreen();
        // Seven digits is too short for a code request; an empty phone, a missing code and the
        // wrong code 000000 each produce their own toast.
        type(login, R.id.login_edit_phone, "1380013");
        click(login, R.id.login_text_num);
        waitForToast("请填写正确的手机号码");
        type(login, R.id.login_edit_phone, "");
        click(login, R.id.login_image_login);
        waitForToast("请输入账号");
        type(login, R.id.login_edit_phone, SEEDED_PHONE);
        click(login, R.id.login_image_login);
        waitForToast("请填写验证码");
        type(login, R.id.login_edit_note, "000000");
        click(login, R.id.login_image_login);
        waitForToast("验证码错误或已过期");
    }

    @Test
    public void secondCodeRequestAsksImageCaptchaThenCodeLogsIn() throws Exception {
        String phone = "13900139000";
        LoginActivity first = loginScreen();
        type(first, R.id.login_edit_phone, phone);
        click(first, R.id.login_text_num);
        waitForToast("验证码发送成功，请注意查收");
        TextView button = first.findViewById(R.id.login_text_num);
        // After a successful send, the button counts down as digits followed by s and cannot be
        // clicked.
        waitUntil("countdown", () -> button.getText().toString().matches("\\d+s"));
        assertFalse(button.isClickable());

        // A second screen with the same phone makes the server ask for an image captcha before it
        // sends.
        LoginActivity login = loginScreen();
        type(login, R.id.login_edit_phone, phone);
        click(login, R.id.login_text_num);
        waitUntil("captcha image", () -> server.lastCaptcha() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.alert_dialog_image);
        waitUntil("captcha shown", () -> image.getDrawable() != null);
        // Confirming with the captcha field empty is rejected.
        dialog.findViewById(R.id.alert_positiveButton).performClick();
        waitForToast("图片验证码无效!");

        click(login, R.id.login_text_num);
        // A new request shows a new dialog, distinct from the first.
        waitUntil("second captcha dialog", () -> ShadowDialog.getLatestDialog() != dialog);
        Dialog again = ShadowDialog.getLatestDialog();
        ImageView image2 = again.findViewById(R.id.alert_dialog_image);
        waitUntil("new captcha shown", () -> image2.getDrawable() != null);
        ((EditText) again.findViewById(R.id.alert_dialog_edit)).setText(server.lastCaptcha());
        again.findViewById(R.id.alert_positiveButton).performClick();
        waitForToast("验证码发送成功，请注意查收");

        // The SMS code is read from the server for this phone.
        type(login, R.id.login_edit_note, server.lastSmsCode(phone));
        View loginButton = login.findViewById(R.id.login_image_login);
        // The word 登录 sits over the login image, hence tap instead of click.
        assertEquals("登录", ((TextView) ((ViewGroup) loginButton.getParent()).getChildAt(1)).getText().toString());
        tap(loginButton);
        waitForStart(login, MainActivity.class);
        // Logging in stores the user with this phone, a token and a user id.
        assertEquals(phone, ShUtils.getUser(login).getPhone());
        assertFalse(ShUtils.getToken(login).isEmpty());
        assertFalse(ShUtils.getUserId(login).isEmpty());
    }

    @Test
    public void memberAgreementOpensWebPageWithUserId() throws Exception {
        // The stored user id 12 is expected as the userId query parameter of the agreement page.
        ShUtils.setUserId(RuntimeEnvironment.getApplication(), "12");
        LoginActivity login = loginScreen();
        click(login, R.id.login_view_web);
        WebActivity web = open(WebActivity.class, waitForStart(login, WebActivity.class));
        assertEquals("http://cdn.static-host.example/common/html/pages/member.html?userId=12",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mainScreenSwitchesTabsAndBackTwiceLeaves() throws Exception {
        MainActivity main = open(MainActivity.class, login(SEEDED_PHONE));
        ViewPager pager = main.findViewById(R.id.vp_navigation);
        // Three tabs; the status bar takes the blur colour only on the third.
        assertEquals(3, pager.getAdapter().getCount());
        int blur = main.getResources().getColor(R.color.top_blur_color);
        int title = main.getResources().getColor(R.color.title_back_color);
        assertEquals(title, main.getWindow().getStatusBarColor());
        int[] tabs = {R.id.ll_ind_1, R.id.ll_ind_2, R.id.ll_ind_3};
        // Tabs are clicked from last to first, checking the pager page and the status bar colour
        // after each click.
        for (int i : new int[] {2, 1, 0}) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i == 2 ? blur : title, main.getWindow().getStatusBarColor());
        }
        main.onBackPressed();
        waitForToast("再按一次退出程序");
        assertFalse(main.isFinishing());
        // A copy of AppManager's stack is taken before the second back press so the check covers
        // the screens open at that moment.
        List<Activity> open = new ArrayList<>((List<Activity>) field(AppManager.getAppManager(), "activityStack"));
        assertTrue(open.size() > 1 && open.contains(main));
        // The second back press must finish every screen in the copy.
        main.onBackPressed();
        for (Activity screen : open) {
            assertTrue(screen.isFinishing());
        }
    }
}
