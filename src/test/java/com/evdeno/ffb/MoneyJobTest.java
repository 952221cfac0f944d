package com.evdeno.ffb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.MainActivity;
import com.evdeno.ffb.ui.home.activity.safe.BindingBankActivity;
import com.evdeno.ffb.ui.home.activity.safe.MoneyActivity;
import com.evdeno.ffb.ui.home.activity.safe.RealNameActivity;
import com.evdeno.ffb.ui.home.activity.user.AccRecordActivity;
import com.evdeno.ffb.ui.home.fragment.MyZoeFragment;
import com.evdeno.ffb.utils.ShUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BiConsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11, jobs 4-7: money, income, orders and settings, all reached from the mine tab. */
public class MoneyJobTest extends JobTestBase {

    private ActivityController<MainActivity> main;
    private MyZoeFragment mine;

    @Test
    public void moneyShowsBalancesRecordsAndSendsWithdrawToSetupFirst() {
        openMine();
        api((m, cb) -> m.withDraw("10", cb));
        api((m, cb) -> m.withDraw("5", cb));
        MoneyActivity money = reopenMoney();
        assertEquals("249.00 90.00 159.00", text(money, R.id.money_view_num) + " "
                + text(money, R.id.money_view_jiesuan) + " " + text(money, R.id.money_view_tixian));
        click(money, R.id.money_image_question);
        assertTrue(waitForStart(money, WebActivity.class).getStringExtra("saleUrl").endsWith("jine.html"));
        click(money, R.id.money_view_dialog);
        assertTrue(waitForStart(money, WebActivity.class).getStringExtra("saleUrl").endsWith("tixian.html"));

        click(money, R.id.frag_view_list);
        AccRecordActivity records = open(AccRecordActivity.class, waitForStart(money, AccRecordActivity.class));
        ListView list = records.findViewById(R.id.acc_list_view);
        waitUntil("first page", () -> rows(list) == 10);
        assertEquals("提现 -5.00", rowText(list, 0, R.id.acc_text_state) + " " + rowText(list, 0, R.id.acc_text_number));
        list.setSelection(9);
        pull(records.findViewById(R.id.acc_mater_view), true);
        waitUntil("second page", () -> rows(list) == 12);
        click(records, R.id.frag_view_out);
        assertEquals(2, rows(list));
        assertEquals("查看全部 -10.00", text(records, R.id.frag_view_out) + " " + rowText(list, 1, R.id.acc_text_number));

        click(money, R.id.money_view_btn);
        assertEquals("2", waitForStart(money, RealNameActivity.class).getStringExtra("wayType"));
        api((m, cb) -> m.setRealName("张三", "11010119900101001X", cb));
        money = reopenMoney();
        click(money, R.id.money_view_btn);
        Intent bind = waitForStart(money, BindingBankActivity.class);
        assertEquals("1 1", bind.getStringExtra("tradeType") + " " + bind.getStringExtra("bankType"));
        api((m, cb) -> m.bindBank("1", "6222021234567890", "工商银行", "1", cb));
        money = reopenMoney();
        click(money, R.id.money_view_btn);
        assertTrue(waitForStart(money, WebActivity.class).getStringExtra("saleUrl").endsWith("withDrawPage"));
        api((m, cb) -> m.withDraw("159", cb));
        money = reopenMoney();
        click(money, R.id.money_view_btn);
        assertEquals("没有可提现金额", ShadowToast.getTextOfLatestToast());
        assertTrue(!money.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in with the seeded account, opens the main screen and switches to the mine tab. */
    private void openMine() {
        main = Robolectric.buildActivity(MainActivity.class, login(SEEDED_PHONE)).setup();
        click(main.get(), R.id.ll_ind_3);
        mine = (MyZoeFragment) field(main.get(), "myZoeFragment");
        waitUntil("mine tab", () -> "9".equals(text(mine.getView(), R.id.frag_view_order_all)));
    }

    /** Comes back to the main screen (which reloads the account) and opens the money page again. */
    private MoneyActivity reopenMoney() {
        String before = ShUtils.getUser(main.get()).getWithdrawAmt() + ShUtils.getCardId(main.get()) + ShUtils.getBankId(main.get());
        main.pause().resume();
        waitUntil("account reload", () -> !before.equals(ShUtils.getUser(main.get()).getWithdrawAmt()
                + ShUtils.getCardId(main.get()) + ShUtils.getBankId(main.get())));
        return tap(R.id.frag_relative_money, MoneyActivity.class);
    }

    /** Taps a row of the mine tab and opens the screen it starts. */
    private <T extends Activity> T tap(int id, Class<T> cls) {
        mine.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return open(cls, waitForStart(main.get(), cls));
    }

    /** Makes a server call as the logged-in user (as the web pages would) and waits for its reply, which must succeed. */
    private void api(BiConsumer<LoginManager, ResultCallback> call) {
        JSONObject[] reply = new JSONObject[1];
        boolean[] done = new boolean[1];
        call.accept(new LoginManager(RuntimeEnvironment.getApplication()), new ResultCallback() {
            public void onResponse(JSONObject response) {
                reply[0] = response;
            }

            public void onError(String error, boolean isOnCallback) {
            }

            public void onFinish() {
                done[0] = true;
            }
        });
        waitUntil("reply", () -> done[0]);
        assertEquals(reply[0].toString(), "1", reply[0].optString("code"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Rows of a list without its footer. */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String rowText(ListView list, int row, int id) {
        return text(list.getAdapter().getView(row, null, list), id);
    }

    /** Drags a refresh layout down (refresh) or up (load more) as a finger would. */
    private static void pull(MaterialRefreshLayout layout, boolean up) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the last spinner goes
        float x = layout.getWidth() / 2f, from = up ? layout.getHeight() - 10 : 10, to = up ? from - 400 : from + 400;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
