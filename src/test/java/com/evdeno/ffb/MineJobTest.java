package com.evdeno.ffb;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.home.activity.MainActivity;
import com.evdeno.ffb.ui.home.activity.safe.AccountManageActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11, jobs 1-3: the mine tab, account management and the bank card. */
public class MineJobTest extends JobTestBase {

    @Test
    public void mineShowsTheAccountAndReloadsOnPullDownAndOnReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, login(SEEDED_PHONE)).setup();
        MainActivity activity = main.get();
        click(activity, R.id.ll_ind_3);
        waitUntil("account", () -> text(activity, R.id.frag_view_phone).startsWith("ID:"));
        assertEquals("Hi,|ID:100001|264.00|264.00|45.00|9|8|1|", texts(activity, R.id.frag_view_name,
                R.id.frag_view_phone, R.id.frag_view_all, R.id.frag_view_money, R.id.frag_view_today,
                R.id.frag_view_order_all, R.id.frag_view_order_yes, R.id.frag_view_order_back, R.id.frag_view_bank));
        assertEquals(View.GONE, activity.findViewById(R.id.frag_view_binding).getVisibility());
        assertEquals(R.mipmap.image_auth_no, drawableRes(activity, R.id.frag_image_auth));

        // Changed on another device: the nickname shows after a pull-down.
        call(m -> m.setNickName("Tom", recorder));
        pullDown(activity.findViewById(R.id.frag_mater_refresh));
        waitUntil("nickname", () -> text(activity, R.id.frag_view_name).equals("Hi,Tom"));

        // Real name and bank show on the return from another screen.
        call(m -> m.setRealName("张三", "11010519491231002X", recorder));
        call(m -> m.bindBank("1", "6222021234567890", "建设银行", "2", recorder));
        click(activity, R.id.frag_image_tou);
        waitForStart(activity, AccountManageActivity.class);
        main.pause().stop();
        main.restart().resume();
        waitUntil("bank", () -> text(activity, R.id.frag_view_bank).equals("建设银行(7890)"));
        assertEquals(R.mipmap.image_auth_yes, drawableRes(activity, R.id.frag_image_auth));
        assertEquals("更换", text(activity, R.id.frag_view_binding));
    }

    private final List<String> replies = new ArrayList<>();
    private final ResultCallback recorder = new ResultCallback() {
        @Override
        public void onResponse(JSONObject response) {
            replies.add(response.optString("code"));
        }

        @Override
        public void onError(String msg, boolean isRequest) {
            replies.add(msg);
        }

        @Override
        public void onFinish() {
        }
    };

    /** Makes one server call with the stored session and waits for its reply, which must be code 1. */
    private void call(java.util.function.Consumer<LoginManager> request) {
        replies.clear();
        request.accept(new LoginManager(RuntimeEnvironment.getApplication()));
        waitUntil("reply", () -> !replies.isEmpty());
        assertEquals("[1]", replies.toString());
    }

    /** A finger dragging the view down by 300 px from its top. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 310; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 310, 0));
    }

    private static int drawableRes(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String texts(Activity activity, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            sb.append(i > 0 ? "|" : "").append(text(activity, ids[i]));
        }
        return sb.toString();
    }
}
