/*
 * Drives the logged-in app through the mine tab of the main screen under Robolectric, against a
 * server started on port 8686, and checks the money, income, order and settings screens it leads
 * to. Every test starts with openMine, which stores the main-screen controller and the mine
 * fragment in fields that the helpers read. tap then clicks a row of that fragment and opens the
 * screen it starts. Server-side changes such as withdrawals or binding a card go through api.
 * reopenMoney then pauses and resumes the main screen and waits for the cached account to change,
 * so the money page is built from fresh data. Pulls are synthesised touch events on refresh
 * layouts.
 */
package com.evdeno.ffb;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.stub.StubServer;
import com.evdeno.ffb.ui.home.activity.LoginActivity;
import com.evdeno.ffb.ui.home.activity.MainActivity;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.about.AboutMeActivity;
import com.evdeno.ffb.ui.home.activity.about.ContactUsActivity;
import com.evdeno.ffb.ui.home.activity.about.GrandActivity;
import com.evdeno.ffb.ui.home.activity.about.GrandItemActivity;
import com.evdeno.ffb.ui.home.activity.about.IdeaActivity;
import com.evdeno.ffb.ui.home.activity.about.TodayIncomeActivity;
import com.evdeno.ffb.ui.home.activity.safe.AccountSafeActivity;
import com.evdeno.ffb.ui.home.activity.safe.BindingBankActivity;
import com.evdeno.ffb.ui.home.activity.safe.MoneyActivity;
import com.evdeno.ffb.ui.home.activity.safe.RealNameActivity;
import com.evdeno.ffb.ui.home.activity.safe.SafeSetActivity;
import com.evdeno.ffb.ui.home.activity.user.AccRecordActivity;
import com.evdeno.ffb.ui.home.activity.user.OrderListActivity;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.ui.home.fragment.MyZoeFragment;
import com.evdeno.ffb.utils.ShUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BiConsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11, jobs 4-7: money, income, orders and settings, all reached from the mine tab. */
public class MoneyJobTest extends JobTestBase {

    /**
     * Controller for the main screen, built in openMine; it is kept so tests can pause, resume or
     * destroy the screen and reach its activity.
     */
    private ActivityController<MainActivity> main;
    /**
     * Mine-tab fragment, read reflectively from the main activity's myZoeFragment field; its view
     * holds the rows that tap clicks.
     */
    private MyZoeFragment mine;

    @Test
    public void moneyShowsBalancesRecordsAndSendsWithdrawToSetupFirst() {
        openMine();
        // Two withdrawals, of 10 and then 5, are made on the server before the money page opens,
        // so its balances and the first record row reflect them.
        api((m, cb) -> m.withDraw("10", cb));
        api((m, cb) -> m.withDraw("5", cb));
        MoneyActivity money = reopenMoney();
        // The views are read in the order num, jiesuan, tixian; 90.00 and 159.00 add up to 249.00.
        assertEquals("249.00 90.00 159.00", text(money, R.id.money_view_num) + " "
                + text(money, R.id.money_view_jiesuan) + " " + text(money, R.id.money_view_tixian));
        click(money, R.id.money_image_question);
        // The question icon and the dialog view both open the web screen; only the page name at
        // the end of saleUrl tells them apart.
        assertTrue(waitForStart(money, WebActivity.class).getStringExtra("saleUrl").endsWith("jine.html"));
        click(money, R.id.money_view_dialog);
        assertTrue(waitForStart(money, WebActivity.class).getStringExtra("saleUrl").endsWith("tixian.html"));

        click(money, R.id.frag_view_list);
        AccRecordActivity records = open(AccRecordActivity.class, waitForStart(money, AccRecordActivity.class));
        ListView list = records.findViewById(R.id.acc_list_view);
        // The first page of records holds ten rows, and the newest record, the 5 withdrawal, is on
        // top.
        waitUntil("first page", () -> rows(list) == 10);
        assertEquals("提现 -5.00", rowText(list, 0, R.id.acc_text_state) + " " + rowText(list, 0, R.id.acc_text_number));
        // Selecting the last row puts the list at its end, so the upward pull is taken as load
        // more; the second page adds two rows, for twelve.
        list.setSelection(9);
        assertTrue(pull(records.findViewById(R.id.acc_mater_view), true));
        waitUntil("second page", () -> rows(list) == 12);
        // The out filter leaves only the two withdrawals, with the 10 one second, and the filter
        // view's own label changes to the text checked below.
        click(records, R.id.frag_view_out);
        assertEquals(2, rows(list));
        assertEquals("查看全部 -10.00", text(records, R.id.frag_view_out) + " " + rowText(list, 1, R.id.acc_text_number));

        // The withdraw button walks the setup in order. With no real name it opens
        // RealNameActivity with wayType 2. After setRealName it opens bank binding with tradeType
        // and bankType both 1. Once a card is bound it opens the withdraw web page.
        click(money, R.id.money_view_btn);
        assertEquals("2", waitForStart(money, RealNameActivity.class).getStringExtra("wayType"));
        api((m, cb) -> m.setRealName("张三", "11010119900101001X", cb));
        // Each server change is followed by reopenMoney, because the money page reads the account
        // cached by the main screen.
        money = reopenMoney();
        click(money, R.id.money_view_btn);
        Intent bind = waitForStart(money, BindingBankActivity.class);
        assertEquals("1 1", bind.getStringExtra("tradeType") + " " + bind.getStringExtra("bankType"));
        api((m, cb) -> m.bindBank("1", "6222021234567890", "工商银行", "1", cb));
        money = reopenMoney();
        click(money, R.id.money_view_btn);
        assertTrue(waitForStart(money, WebActivity.class).getStringExtra("saleUrl").endsWith("withDrawPage"));
        // Withdrawing the whole remaining 159 leaves nothing, so the button now only shows a toast
        // and the page stays open.
        api((m, cb) -> m.withDraw("159", cb));
        money = reopenMoney();
        click(money, R.id.money_view_btn);
        assertEquals("没有可提现金额", ShadowToast.getTextOfLatestToast());
        assertFalse(money.isFinishing());
        UserBean cached = ShUtils.getUser(money); // an amount the server sent as null
        // The literal string null stored as the cached amount must be treated like no amount and
        // give the same toast.
        cached.setWithdrawAmt("null");
        ShUtils.setUser(money, cached);
        // Clearing the toast record makes the next check see only the toast from the new tap.
        ShadowToast.reset();
        click(tap(R.id.frag_relative_money, MoneyActivity.class), R.id.money_view_btn);
        assertEquals("没有可提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incomeListsTodayTheMonthsAndAMonthsDetails() throws Exception {
        openMine();
        // Today's income has two rows, and their names are compared as a sorted set, so row order
        // does not matter.
        TodayIncomeActivity today = tap(R.id.frag_relative_today, TodayIncomeActivity.class);
        ListView todayList = today.findViewById(R.id.frag_list_view);
        waitUntil("today's income", () -> rows(todayList) == 2);
        assertEquals("45.00 174.00 [少儿意外险, 综合意外险]", text(today, R.id.money_view_num) + " "
                + text(today, R.id.today_view_money) + " " + new TreeSet<>(column(todayList, R.id.income_view_name)));

        GrandActivity grand = tap(R.id.frag_relative_add, GrandActivity.class);
        ListView months = grand.findViewById(R.id.frag_list_view);
        waitUntil("months", () -> rows(months) == 6);
        // There are six month rows, and the first month label must equal YearMonth.now() printed
        // as yyyy-MM.
        assertEquals("264.00 " + YearMonth.now(), text(grand, R.id.grand_view_num) + " " + column(months, R.id.grand_item_month).get(0));
        server.stop(); // a refresh that fails keeps the months
        months.setSelection(0);
        // A downward pull from the top asks for a refresh; with the server stopped the request
        // fails, and the list must still hold six rows.
        assertTrue(pull(grand.findViewById(R.id.frag_mater_view), false));
        settle();
        assertEquals(6, rows(months));
        // The server is started again on the same port before the detail screen needs data.
        server = StubServer.start(8686);
        months.performItemClick(months.getChildAt(0), 0, 0);
        Intent detail = waitForStart(grand, GrandItemActivity.class);
        GrandItemActivity item = open(GrandItemActivity.class, detail);
        ListView items = item.findViewById(R.id.frag_list_view);
        // The detail shows the month, that month's total as listed in the months screen, and
        // 174.00, the same figure the today screen shows.
        assertEquals(YearMonth.now() + " " + column(months, R.id.grand_item_money).get(0) + " 174.00",
                text(item, R.id.grand_view_time) + " " + text(item, R.id.grand_view_num) + " " + text(item, R.id.grand_view_money));
        // Every income name from today must appear among the month's items.
        assertTrue(column(items, R.id.income_view_name).containsAll(column(todayList, R.id.income_view_name)));
        click(item, R.id.grand_view_tixian);
        assertEquals("2", waitForStart(item, RealNameActivity.class).getStringExtra("wayType"));
        // Starting the withdraw setup from the detail finishes both the detail and the months
        // screen.
        assertTrue(item.isFinishing() && grand.isFinishing());

        GrandActivity.grandActivity = null; // as after the process was restored
        // Reopened from the same intent with the static reference cleared, the detail must still
        // start the setup and finish itself without the months screen.
        GrandItemActivity restored = open(GrandItemActivity.class, detail);
        click(restored, R.id.grand_view_tixian);
        assertTrue(waitForStart(restored, RealNameActivity.class) != null && restored.isFinishing());
        // Storing a card id and a bank id marks the setup as done, so both the today and the
        // detail withdraw buttons go straight to an https web page.
        ShUtils.setCardId(restored, "11010119900101001X");
        ShUtils.setBankId(restored, "1");
        for (Activity withdraw : new Activity[] {open(TodayIncomeActivity.class, null), open(GrandItemActivity.class, detail)}) {
            click(withdraw, withdraw instanceof TodayIncomeActivity ? R.id.today_view_tixian : R.id.grand_view_tixian);
            assertTrue(waitForStart(withdraw, WebActivity.class).getStringExtra("saleUrl").startsWith("https://"));
        }
    }

    @Test
    public void orderCountsOpenTheOrderListOnTheirTab() {
        openMine();
        // The seeded account's counts read 9 all, 8 yes, 1 back and 0 pay.
        assertEquals("9 8 1 0", text(mine.getView(), R.id.frag_view_order_all) + " "
                + text(mine.getView(), R.id.frag_view_order_yes) + " " + text(mine.getView(), R.id.frag_view_order_back)
                + " " + text(mine.getView(), R.id.frag_view_order_pay));
        int[] counts = {R.id.frag_relative_all, R.id.frag_relative_yes, R.id.frag_relative_back, R.id.frag_relative_pay};
        OrderListActivity orders = null;
        // Each count row opens the order list on the tab with the same index, 0 to 3; only the
        // last opened list is inspected afterwards.
        for (int i = 0; i < counts.length; i++) {
            orders = tap(counts[i], OrderListActivity.class);
            assertEquals(i, ((ViewPager) orders.findViewById(R.id.vp_pager)).getCurrentItem());
        }
        List<?> pages = (List<?>) field(orders, "mFragments");
        ListView all = list(pages.get(0)), done = list(pages.get(1)), back = list(pages.get(2)), pay = list(pages.get(3));
        waitUntil("orders", () -> rows(all) == 9 && rows(done) == 8 && rows(back) == 1);
        assertEquals("交通意外险 已退单 -80.00", rowText(back, 0, R.id.order_text_name) + " "
                + rowText(back, 0, R.id.order_text_state) + " " + rowText(back, 0, R.id.order_text_money));
        // The pay tab has no orders, so only its footer shows.
        assertEquals(0, rows(pay));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.foot_relative).getVisibility());
        // Nine orders fit one page: pulling up asks for no more; pulling down reloads the same nine.
        all.setSelection(8);
        assertFalse(pull((MaterialRefreshLayout) all.getParent(), true));
        all.setSelection(0);
        assertTrue(pull((MaterialRefreshLayout) all.getParent(), false));
        // Advancing the main looper by a second runs delayed work queued by the pull before the
        // rows are counted again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("reload", () -> rows(all) == 9);
    }

    @Test
    public void settingsShowPhoneVersionAndCacheTakeFeedbackAndLogOut() throws Exception {
        openMine();
        // A file of 2 << 20 bytes (2,097,152, i.e. 2 MiB) in the cache directory makes the
        // settings screen report 2M.
        File cached = new File(main.get().getCacheDir(), "image.cache");
        Files.write(cached.toPath(), new byte[2 << 20]);
        SafeSetActivity set = tap(R.id.frag_relative_set, SafeSetActivity.class);
        assertEquals("2M", text(set, R.id.safe_text_cache));
        click(set, R.id.safe_relative_acc);
        // The account screen shows the phone the seeded account logged in with.
        assertEquals(SEEDED_PHONE, text(open(AccountSafeActivity.class, waitForStart(set, AccountSafeActivity.class)), R.id.safe_view_num));

        AboutMeActivity about = aboutFrom(set);
        assertEquals("1.0", text(about, R.id.about_view_up));
        IdeaActivity idea = feedbackFrom(about);
        type(idea, R.id.idea_edit_text, "希望增加更多旅游险产品");
        click(idea, R.id.idea_text_send);
        waitForToast("感谢您的反馈，我们会尽快处理");
        assertTrue(idea.isFinishing());
        click(about, R.id.about_relative_me);
        ContactUsActivity contact = open(ContactUsActivity.class, waitForStart(about, ContactUsActivity.class));
        // The call permission is granted beforehand, so tapping the phone starts a dial intent
        // without a prompt.
        shadowOf(contact.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(contact, R.id.contact_view_phone);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-000", dial.getAction() + " " + dial.getData());

        click(set, R.id.safe_clear_cache);
        // Clearing runs on a delay; three seconds of looper time let it end, after which the size
        // reads 0M and the file is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0M", text(set, R.id.safe_text_cache));
        assertFalse(cached.exists());

        click(set, R.id.safe_text_button);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录?", text(ask.findViewById(android.R.id.content), R.id.custom_dialog_title));
        // In this dialog the negative button is the one that logs out.
        ask.findViewById(R.id.custom_dialog_negative).performClick();
        waitForStart(set, LoginActivity.class);
        // Token, user id and phone must all be empty, so their concatenation is the empty string.
        assertEquals("", ShUtils.getToken(set) + ShUtils.getUserId(set) + ShUtils.getUser(set).getPhone());
        // Logging out finishes the settings, about and main screens.
        assertTrue(set.isFinishing() && about.isFinishing() && main.get().isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyTextAndStopsAt200Characters() {
        openMine();
        IdeaActivity idea = feedbackFrom(aboutFrom(tap(R.id.frag_relative_set, SafeSetActivity.class)));
        click(idea, R.id.idea_text_send);
        assertEquals("意见内容不能为空!", ShadowToast.getTextOfLatestToast());
        EditText edit = idea.findViewById(R.id.idea_edit_text);
        // Replacing the NUL characters of a fresh 200-char array gives 200 copies of one
        // character, which fills the limit exactly.
        edit.setText(new String(new char[200]).replace('\0', '好'));
        edit.setSelection(200);
        // A 201st character must be refused with a toast, which leaves both the length and the
        // counter at 200.
        edit.getText().append('!');
        assertEquals("你输入的字数已经超过了限制!", ShadowToast.getTextOfLatestToast());
        assertEquals("200 200", edit.length() + " " + text(idea, R.id.idea_text_num));
    }

    @Test
    public void closingMineWithinAPullsSecondIsQuiet() {
        openMine();
        // A refresh pull on the mine tab starts its spinner, and the main screen is destroyed
        // while the spinner runs.
        assertTrue(pull(mine.getView().findViewById(R.id.frag_mater_refresh), false));
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the spinner's second runs out
        // The test makes no assertion here; any exception from work that runs after the destroy
        // fails it.
        settle();
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in with the seeded account, opens the main screen and switches to the mine tab. */
    private void openMine() {
        // login gives the start intent for the seeded phone; setup takes the activity through
        // create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class, login(SEEDED_PHONE)).setup();
        click(main.get(), R.id.ll_ind_3);
        // The fragment is read from the private field so the test holds the same instance the
        // screen shows.
        mine = (MyZoeFragment) field(main.get(), "myZoeFragment");
        // The all-orders count reaching 9 shows that the tab's data has loaded.
        waitUntil("mine tab", () -> "9".equals(text(mine.getView(), R.id.frag_view_order_all)));
    }

    /** Comes back to the main screen (which reloads the account) and opens the money page again. */
    private MoneyActivity reopenMoney() {
        // Snapshot of withdraw amount, card id and bank id; the reload counts as done only when
        // one of them changes, so every call must follow a server change that alters one of them.
        String before = ShUtils.getUser(main.get()).getWithdrawAmt() + ShUtils.getCardId(main.get()) + ShUtils.getBankId(main.get());
        main.pause().resume();
        waitUntil("account reload", () -> !before.equals(ShUtils.getUser(main.get()).getWithdrawAmt()
                + ShUtils.getCardId(main.get()) + ShUtils.getBankId(main.get())));
        return tap(R.id.frag_relative_money, MoneyActivity.class);
    }

    /** Taps a row of the mine tab and opens the screen it starts. */
    private <T extends Activity> T tap(int id, Class<T> cls) {
        // Idling the main looper runs the work the click posted before the started intent is
        // looked for.
        mine.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return open(cls, waitForStart(main.get(), cls));
    }

    /** Makes a server call as the logged-in user (as the web pages would) and waits for its reply, which must succeed. */
    private void api(BiConsumer<LoginManager, ResultCallback> call) {
        // One-element arrays let the anonymous callback hand its results back to the waiting test
        // code.
        JSONObject[] reply = new JSONObject[1];
        boolean[] done = new boolean[1];
        call.accept(new LoginManager(RuntimeEnvironment.getApplication()), new ResultCallback() {
            public void onResponse(JSONObject response) {
                reply[0] = response;
            }

            public void onError(String error, boolean isOnCallback) {
            }

            // Only onFinish ends the wait.
            public void onFinish() {
                done[0] = true;
            }
        });
        waitUntil("reply", () -> done[0]);
        // The reply's text is the failure message; code 1 is the success the test requires.
        assertEquals(reply[0].toString(), "1", reply[0].optString("code"));
    }

    private static AboutMeActivity aboutFrom(SafeSetActivity set) {
        click(set, R.id.safe_relative_about);
        return open(AboutMeActivity.class, waitForStart(set, AboutMeActivity.class));
    }

    private static IdeaActivity feedbackFrom(AboutMeActivity about) {
        click(about, R.id.about_relative_back);
        return open(IdeaActivity.class, waitForStart(about, IdeaActivity.class));
    }

    /** The list of an order-list page. */
    private static ListView list(Object page) {
        // Each order page is a fragment whose view holds a list with the shared id frag_list_view.
        return ((Fragment) page).getView().findViewById(R.id.frag_list_view);
    }

    /** One text view's text in every row of a list. */
    private static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            texts.add(rowText(list, i, id));
        }
        return texts;
    }

    /** Rows of a list without its footer. */
    private static int rows(ListView list) {
        // The adapter counts footer rows, so they are subtracted; a list with only its footer
        // gives 0.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String rowText(ListView list, int row, int id) {
        // A fresh row view is built from the adapter instead of reading on-screen children, so
        // rows outside the visible area can be read too.
        return text(list.getAdapter().getView(row, null, list), id);
    }

    /** Drags a refresh layout down (refresh) or up (load more) as a finger would; tells if its spinner shows. */
    private static boolean pull(MaterialRefreshLayout layout, boolean up) {
        // A second of looper time first lets any earlier spinner finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the last spinner goes
        // The drag runs 400 px through the horizontal middle. Up starts 10 px above the bottom and
        // moves toward the top; down starts 10 px below the top. For a height of 800, up goes from
        // 790 to 390.
        float x = layout.getWidth() / 2f, from = up ? layout.getHeight() - 10 : 10, to = up ? from - 400 : from + 400;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Four evenly spaced moves, 10 ms apart, then the up at 50 ms, step the finger along the
        // path.
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner is taken to be the layout's last child.
        return layout.getChildAt(layout.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }
}
