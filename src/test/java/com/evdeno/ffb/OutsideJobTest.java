/*
 * Drives the app's screens outside the three main tabs against the test server the base class
 * provides: each fragment is added to a bare FragmentActivity by host, and each activity is opened
 * from the intent that a click starts. Tests log in and seed staff or account state through
 * LoginManager calls wrapped by done, then assert on list sizes, row text and toasts read through
 * reflection. pull and drag synthesize the touch gestures, and holding the server's monitor around
 * a pull lets a test act while a reply is still pending. monthIncome recomputes the expected
 * monthly totals from the seeded orders' day offsets, so those assertions follow the current date.
 */
package com.evdeno.ffb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.bean.StaffBean;
import com.evdeno.ffb.ui.home.activity.RecomActivity;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.about.ConfirmActivity;
import com.evdeno.ffb.ui.home.activity.safe.BankActivity;
import com.evdeno.ffb.ui.home.activity.safe.BindingBankActivity;
import com.evdeno.ffb.ui.home.activity.safe.SafeSetActivity;
import com.evdeno.ffb.ui.home.activity.user.AccRecordActivity;
import com.evdeno.ffb.ui.home.activity.user.EarnOutActivity;
import com.evdeno.ffb.ui.home.activity.user.NewStaffActivity;
import com.evdeno.ffb.ui.home.activity.user.StaffActivity;
import com.evdeno.ffb.ui.home.activity.user.StaffSwipeActivity;
import com.evdeno.ffb.ui.home.fragment.FourFragment;
import com.evdeno.ffb.ui.home.fragment.MyDealFragment;
import com.evdeno.ffb.ui.home.fragment.MyEarnFragment;
import com.evdeno.ffb.ui.home.fragment.ThreeFragment;
import com.evdeno.ffb.ui.home.fragment.OneFragment;
import com.evdeno.ffb.ui.home.fragment.TwoFragment;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.widget.CustomViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens outside the three tabs: each fragment in a plain host activity, each activity by its intent. */
public class OutsideJobTest extends JobTestBase {

    private static final String HOST = "http://127.0.0.1:8686/";

    /**
     * Controller of the latest activity made by host; each call replaces it, so pause().resume()
     * in a test acts on the most recent host only.
     */
    private ActivityController<FragmentActivity> hostController;

    /**
     * Runs the same checks on OneFragment then TwoFragment, each expected to show eight products;
     * row ends up holding TwoFragment's first row, which the share and QR checks after the loop
     * use.
     */
    @Test
    public void productListsLoadRefreshAndOpenSaleShareAndQr() {
        login(SEEDED_PHONE);
        View row = null;
        for (Fragment fragment : new Fragment[]{new OneFragment(), new TwoFragment()}) {
            FragmentActivity host = host(fragment);
            List<?> products = (List<?>) field(fragment, "array");
            // products is the fragment's own list, read live on each poll of waitUntil, so size
            // changes from later replies are seen.
            waitUntil("products", () -> products.size() == 8);
            assertEquals("少儿意外险", text(row(fragment, 0), R.id.product_text_name));

            synchronized (server) { // the list is scrolled before the reload's reply
                pull(host.findViewById(R.id.frag_mater_view), 300);
                // A pull-down refresh clears the list at once, before its reply arrives.
                assertTrue(products.isEmpty());
                drag(host.findViewById(R.id.frag_list_view));
            }
            waitUntil("products again", () -> products.size() == 8);
            pull(host.findViewById(R.id.frag_mater_view), -300); // one page holds all: no load-more
            assertEquals(8, products.size());

            row = row(fragment, 0);
            // Tapping the banner starts WebActivity with the product's sale page, built from the
            // server host and the product code.
            row.findViewById(R.id.product_image_banner).performClick();
            assertEquals(HOST + "page/sale/P001", waitForStart(host, WebActivity.class).getStringExtra("saleUrl"));
        }
        row.findViewById(R.id.product_image_share).performClick();
        idle();
        // Item 0 of the share chooser is clicked; the expected toast text keeps its leading space.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForToast(" 分享成功啦");

        row.findViewById(R.id.product_image_code).performClick();
        idle();
        // The QR dialog is the latest dialog shown, and its close image must dismiss it.
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        qr.findViewById(R.id.dialog_image_close).performClick();
        assertFalse(qr.isShowing());
    }

    /**
     * Checks ThreeFragment's deal page with its order tabs, then its earnings page with per-person
     * rows, paging and month switching.
     */
    @Test
    public void threeFragmentShowsDealTabsAndEarnMonthsWithPaging() {
        login(SEEDED_PHONE);
        addStaff(11); // with the account itself, 12 people: two pages of earnings
        ThreeFragment three = new ThreeFragment();
        FragmentActivity host = host(three);
        CustomViewPager pager = host.findViewById(R.id.vp_pager);
        // The outer pager starts on the deal page, so pagerFragment returns MyDealFragment here.
        MyDealFragment deal = (MyDealFragment) pagerFragment(pager);

        View tabs = deal.getView().findViewById(R.id.magic_indicator);
        ViewPager orders = deal.getView().findViewById(R.id.vp_pager);
        Fragment allPage = pagerFragment(orders);
        List<?> all = (List<?>) field(allPage, "array");
        // The all-orders page is expected to list nine orders, and the same nine again after a
        // refresh during which the list is scrolled.
        waitUntil("all orders", () -> all.size() == 9);
        synchronized (server) { // the list is scrolled before the reload's reply
            pull(allPage.getView().findViewById(R.id.frag_mater_view), 300);
            drag(allPage.getView().findViewById(R.id.frag_list_view));
        }
        waitUntil("all orders again", () -> all.size() == 9);
        withText(tabs, "已退单").performClick();
        idle();
        // The refunded tab is the order pager's third page, index 2, and is expected to list one
        // order.
        assertEquals(2, orders.getCurrentItem());
        List<?> refunded = (List<?>) field(pagerFragment(orders), "array");
        waitUntil("refunded orders", () -> refunded.size() == 1);

        click(host, R.id.tv_earn);
        MyEarnFragment earn = (MyEarnFragment) pagerFragment(pager);
        assertEquals(1, pager.getCurrentItem());
        List<?> people = (List<?>) field(earn, "array");
        // Pages hold ten people, so the first load shows ten of the twelve.
        waitUntil("first page", () -> people.size() == 10);
        View foot = (View) field(earn, "footView");
        // The month total comes from monthIncome(0) rather than a fixed figure, since which seeded
        // orders fall in this month depends on today; today's 45.00 is the two orders dated today,
        // 2000 + 2500 cents.
        assertEquals("当月总收益：" + monthIncome(0) + "元", text(foot, R.id.foot_text_yue));
        assertEquals("今日总收益：45.00元", text(foot, R.id.foot_text_today));
        // Row 0 is the logged-in account itself, showing its phone, today's income and the month's
        // income.
        View me = row(earn, 0);
        assertEquals(SEEDED_PHONE + " 45.00 " + monthIncome(0), text(me, R.id.earn_item_phone) + " "
                + text(me, R.id.earn_item_today) + " " + text(me, R.id.earn_item_more));
        // Passing position 1's view as convertView makes the adapter rebind a staff row for
        // position 0, so a name left over from that staff row would show up in the check below.
        android.widget.Adapter earnRows = (android.widget.Adapter) field(earn, "adapter");
        View recycled = earnRows.getView(0, earnRows.getView(1, null, null), null); // a staff row reused for the account
        assertEquals("", text(recycled, R.id.earn_item_name)); // which has no real name yet
        // A pull up at the list's end loads the second page, the remaining two people.
        pull(earn.getView().findViewById(R.id.frag_mater_view), -300);
        waitUntil("second page", () -> people.size() == 12);

        // back 1 picks the previous month from the popup and back 2 the one before; each switch
        // reloads a first page of ten with that month's total.
        String[] months = {"上一个月", "上上个月"};
        for (int back = 1; back <= 2; back++) {
            click(host, R.id.frag_relative_earn);
            View pop = (View) field(earn, "popView");
            pop.findViewById(back == 1 ? R.id.pop_relative_more : R.id.pop_relative_most).performClick();
            assertEquals(months[back - 1], text(earn.getView(), R.id.frag_text_earn));
            String total = "当月总收益：" + monthIncome(back) + "元";
            // The wait needs both the reloaded first page and the footer showing the picked
            // month's total.
            waitUntil("month " + back, () -> people.size() == 10 && total.equals(text(foot, R.id.foot_text_yue)));
        }
        synchronized (server) { // a month picked while the last pick's reply is on its way
            for (int id : new int[] {R.id.pop_relative_more, R.id.pop_relative_yue}) {
                click(host, R.id.frag_relative_earn);
                ((View) field(earn, "popView")).findViewById(id).performClick();
                idle();
            }
        }
        // The final check expects the current month's total and exactly ten rows, so the earlier
        // pick's late reply must neither overwrite the footer nor add rows.
        String now = "当月总收益：" + monthIncome(0) + "元";
        waitUntil("this month", () -> now.equals(text(foot, R.id.foot_text_yue)));
        // The count is checked only after settle, so a reply arriving late would show up as extra
        // rows.
        settle();
        assertEquals(10, people.size());
    }

    /**
     * Checks FourFragment for the seeded account, which sees the manage and register entries, and
     * for a staff account, which does not.
     */
    @Test
    public void fourFragmentShowsTheAccountByLevelAndOpensItsScreens() {
        login(SEEDED_PHONE);
        addStaff(1);
        FragmentActivity host = host(new FourFragment());
        View page = host.findViewById(android.R.id.content);
        waitUntil("account", () -> "45.00".equals(text(page, R.id.frag_text_today_money)));
        // 264.00 equals all eight orders in monthIncome's table, 26400 cents together; the ID and
        // the withdrawable amount are the values the server seeds.
        assertEquals("ID:100001 264.00 可提现金额为174.00元", text(page, R.id.frag_text_num) + " "
                + text(page, R.id.frag_text_money) + " " + text(page, R.id.frag_text_state));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frag_relative_manage).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.frag_relative_register).getVisibility());
        click(host, R.id.frag_relative_safe);
        waitForStart(host, SafeSetActivity.class);
        boolean[] drawn = {false};
        // A withdrawal of 10 is made straight through LoginManager so the records screen has one
        // withdrawal to filter to.
        new LoginManager(RuntimeEnvironment.getApplication()).withDraw("10", done(() -> drawn[0] = true));
        waitUntil("withdrawn", () -> drawn[0]);
        click(host, R.id.frag_text_record);
        AccRecordActivity records = open(AccRecordActivity.class, waitForStart(host, AccRecordActivity.class));
        List<?> rows = (List<?>) field(records, "list");
        // Ten records fill the first page.
        waitUntil("records", () -> rows.size() == 10);
        click(records, R.id.frag_view_out); // withdrawals only, then the next page
        pull(records.findViewById(R.id.acc_mater_view), -300);
        waitUntil("second page", () -> rows.size() == 11);
        // The toggle's label and the adapter's count are joined into one string so a failure shows
        // both; the adapter shows the single withdrawal while the list field has reached eleven.
        assertEquals("查看全部 1", text(records.findViewById(android.R.id.content), R.id.frag_view_out) + " "
                + ((android.widget.Adapter) field(records, "adapter")).getCount());

        ShadowToast.reset(); // so that login waits for the new code's toast
        // 13700000000 is the first phone addStaff(1) created, so this logs in as that staff
        // member.
        login(String.format("137%08d", 0));
        View staffPage = host(new FourFragment()).findViewById(android.R.id.content);
        waitUntil("staff account", () -> "ID:100002".equals(text(staffPage, R.id.frag_text_num)));
        // A staff account has the manage and register entries hidden.
        assertEquals(View.GONE, staffPage.findViewById(R.id.frag_relative_manage).getVisibility());
        assertEquals(View.GONE, staffPage.findViewById(R.id.frag_relative_register).getVisibility());
    }

    /**
     * Sets a real name, binds a bank card on the first withdraw tap, then checks the amount rules
     * and withdraws 100 out of 174.00.
     */
    @Test
    public void withdrawBindsABankFirstThenChecksTheAmountAndWithdraws() {
        login(SEEDED_PHONE);
        Context app = RuntimeEnvironment.getApplication();
        boolean[] named = {false};
        // The real name is set directly through LoginManager before the account page loads.
        new LoginManager(app).setRealName("张三", "11010519491231002X", done(() -> named[0] = true));
        waitUntil("real name", () -> named[0]);
        FragmentActivity host = host(new FourFragment());
        View page = host.findViewById(android.R.id.content);
        waitUntil("account", () -> "可提现金额为174.00元".equals(text(page, R.id.frag_text_state)));

        // With no bank bound yet, the withdraw tap opens the binding screen instead of the
        // withdraw form.
        click(host, R.id.frag_text_tixian);
        BindingBankActivity binding = open(BindingBankActivity.class, waitForStart(host, BindingBankActivity.class));
        click(binding, R.id.binding_relative_bank);
        Intent pick = waitForStart(binding, BankActivity.class);
        BankActivity banks = open(BankActivity.class, pick);
        waitUntil("banks", () -> !((List<?>) field(banks, "array")).isEmpty());
        ListView bankList = banks.findViewById(R.id.frag_list_view);
        // Picking the first bank sets BankActivity's result intent.
        bankList.performItemClick(null, 0, 0);
        // The pick's result is delivered to the binding screen by hand, paired with the intent
        // that started BankActivity, because each screen here is built on its own.
        shadowOf(binding).receiveResult(pick, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        type(binding, R.id.binding_edit_bank, "6222021234567890128");
        click(binding, R.id.banding_text_button);
        waitForStart(binding, WebActivity.class); // the withdraw page, as after each first binding before a withdrawal
        waitUntil("bound", () -> "绑定成功".equals(imageToast()));
        // The bound card number is also stored locally.
        assertEquals("6222021234567890128", ShUtils.getBankId(app));

        // The host is paused and resumed before the next tap, which after binding opens
        // EarnOutActivity.
        hostController.pause().resume();
        click(host, R.id.frag_text_tixian);
        EarnOutActivity out = open(EarnOutActivity.class, waitForStart(host, EarnOutActivity.class));
        // The hint shows the cap as a plain double, 174.0, unlike the two-decimal text on the
        // account page.
        assertEquals("本次最多提现金额 174.0", ((TextView) out.findViewById(R.id.earn_edit_number)).getHint().toString());
        // Each pair is an input and the toast expected: empty, zero, and 174.01, one cent over the
        // cap.
        String[][] checks = {{"", "请输入提现金额"}, {"0", "提现金额不能为零"}, {"174.01", "超出提现金额上限"}};
        for (String[] check : checks) {
            type(out, R.id.earn_edit_number, check[0]);
            click(out, R.id.earn_text_tixian);
            assertEquals(check[1], ShadowToast.getTextOfLatestToast());
        }
        click(out, R.id.earn_view_change);
        ConfirmActivity confirm = open(ConfirmActivity.class, waitForStart(out, ConfirmActivity.class));
        // The confirm screen's people, bank, amount and rate fields are all expected empty.
        for (int id : new int[] {R.id.con_view_people, R.id.con_view_bank, R.id.con_view_money, R.id.con_view_rate}) {
            assertEquals("", text(confirm.findViewById(android.R.id.content), id)); // no invented values
        }
        click(confirm, R.id.frag_image_back);
        assertTrue(confirm.isFinishing());

        type(out, R.id.earn_edit_number, "100");
        click(out, R.id.earn_text_tixian);
        // Withdrawing 100 toasts success and finishes the form; the cap drops to 174 - 100 = 74,
        // checked in a fresh form and again after the host resumes.
        waitUntil("withdrawn", () -> "提现申请已提交成功".equals(imageToast()) && out.isFinishing());
        EarnOutActivity again = open(EarnOutActivity.class, new Intent(app, EarnOutActivity.class));
        assertEquals("本次最多提现金额 74.0", ((TextView) again.findViewById(R.id.earn_edit_number)).getHint().toString());
        hostController.pause().resume();
        waitUntil("new balance", () -> "可提现金额为74.00元".equals(text(page, R.id.frag_text_state)));
    }

    /**
     * Lists staff with paging, rejects a new person with no name or a ten-digit phone, then adds
     * one and expects them first in the list.
     */
    @Test
    public void staffListPagesRefreshesAndAddsAPersonAfterCheckingNameAndPhone() {
        login(SEEDED_PHONE);
        // Ten staff fill exactly one page, and the person added below makes eleven.
        addStaff(10);
        FragmentActivity host = host(new FourFragment());
        click(host, R.id.frag_relative_manage);
        ActivityController<StaffActivity> screen = Robolectric.buildActivity(StaffActivity.class,
                waitForStart(host, StaffActivity.class)).setup();
        StaffActivity staff = screen.get();
        List<?> people = (List<?>) field(staff, "list");
        waitUntil("first page", () -> people.size() == 10);

        click(staff, R.id.tv_right);
        NewStaffActivity add = open(NewStaffActivity.class, waitForStart(staff, NewStaffActivity.class));
        // Each row is a name, a phone and the toast expected; the second row leaves 李四 in the name
        // field, which the successful add below reuses.
        String[][] checks = {{"", SEEDED_PHONE, "请填写使用人"}, {"李四", "1380013800", "请填写使用人正确的手机号"}};
        for (String[] check : checks) {
            type(add, R.id.staff_edit_name, check[0]);
            type(add, R.id.staff_edit_number, check[1]);
            click(add, R.id.staff_text_button);
            assertEquals(check[2], ShadowToast.getTextOfLatestToast());
        }
        // Only the phone is retyped, now with eleven digits.
        type(add, R.id.staff_edit_number, "13700000099");
        click(add, R.id.staff_text_button);
        waitUntil("added", () -> "创建成功！已发送短信通知".equals(imageToast()) && add.isFinishing());

        // After the staff screen is paused and resumed, it is expected to reload with the newest
        // person first.
        screen.pause().resume();
        waitUntil("newest first", () -> people.size() == 10 && "13700000099".equals(((StaffBean) people.get(0)).getPhone()));
        View row = ((ListView) staff.findViewById(R.id.staff_list_view)).getChildAt(0);
        assertEquals("李四", text(row, R.id.staff_text_name));
        assertEquals("13700000099", text(row, R.id.staff_text_phone));
        // The creation time starts with a date in yyyy-MM-dd form.
        assertTrue(text(row, R.id.staff_text_time).matches("\\d{4}-\\d{2}-\\d{2} .*"));
        pull(staff.findViewById(R.id.staff_mater_view), -300);
        waitUntil("second page", () -> people.size() == 11);
        // A pull down empties the list at once, then the first page of ten refills it.
        pull(staff.findViewById(R.id.staff_mater_view), 300);
        assertTrue(people.isEmpty());
        waitUntil("refreshed", () -> people.size() == 10);
    }

    /**
     * Swipes the first row left and expects it to settle open with 90 pixels scrolled; tapping 禁用
     * then closes it.
     */
    @Test
    public void staffSwipeRowsOpenToTheirMenu() {
        // Opened without a login; idle lays out the rows so the first child has a size.
        StaffSwipeActivity swipe = open(StaffSwipeActivity.class, new Intent(RuntimeEnvironment.getApplication(), StaffSwipeActivity.class));
        idle();
        ViewGroup row = (ViewGroup) ((ListView) swipe.findViewById(R.id.staff_list_view)).getChildAt(0);
        // The finger starts 20 px inside the row's right edge and moves 30 then 150 px left, with
        // events 20 ms apart.
        float y = row.getHeight() / 2f, from = row.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        float[] xs = {from, from - 30, from - 150, from - 150};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0);
            swipe.findViewById(R.id.staff_list_view).dispatchTouchEvent(e);
            e.recycle();
        }
        // Half a second of looper time lets the row finish settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(90, row.getScrollX());
        View disable = withText(row, "禁用");
        disable.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, row.getScrollX());
    }

    /**
     * Waits until the QR image replaces whatever drawable the screen showed first; the back icon
     * then finishes the screen.
     */
    @Test
    public void inviteShowsTheServersQrImageAndBackCloses() {
        login(SEEDED_PHONE);
        FragmentActivity host = host(new FourFragment());
        click(host, R.id.frag_relative_register);
        RecomActivity invite = open(RecomActivity.class, waitForStart(host, RecomActivity.class));
        ImageView qr = invite.findViewById(R.id.recom_image_er);
        Drawable placeholder = qr.getDrawable();
        waitUntil("QR image", () -> qr.getDrawable() != placeholder && qr.getDrawable() != null);
        click(invite, R.id.iv_left);
        assertTrue(invite.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Adds count people under the logged-in account through the app's own call. */
    private void addStaff(int count) {
        // Phones are 137 followed by the index padded to eight digits, so the first is
        // 13700000000, and names are 员工 plus the index.
        int[] added = {0};
        for (int i = 0; i < count; i++) {
            new LoginManager(RuntimeEnvironment.getApplication()).addEmploy(String.format("137%08d", i), "员工" + i,
                    done(() -> added[0]++));
        }
        // Waits until every add has answered with code 1; a rejected add leaves the count short
        // and the wait fails.
        waitUntil("staff added", () -> added[0] == count);
    }

    /** A callback that runs then when the server says yes. */
    private static ResultCallback done(Runnable then) {
        // Only a response with code 1 runs then; errors and finish are ignored, so a failed call
        // shows up only as a wait whose condition stays false.
        return new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("code") == 1) {
                    then.run();
                }
            }

            @Override
            public void onError(String msg, boolean isRequest) {
            }

            @Override
            public void onFinish() {
            }
        };
    }

    /** The text of the latest toast with an image (ToastUtils.showImageToast), or null. */
    private static String imageToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown, when the toast has no custom view, or when that view lacks
        // the text field.
        View text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Commission of the seeded account's completed orders {days from today, cents} in the month back months ago. */
    private static String monthIncome(int back) {
        // Each pair is a day offset from today and an amount in cents: the first two are today
        // (4500 cents, the 45.00 today total), and all eight sum to 26400, the 264.00 on the
        // account page.
        int[][] orders = {{0, 2000}, {0, 2500}, {-2, 4500}, {-20, 10000}, {-40, 1500}, {-70, 3000}, {-100, 2000}, {-130, 900}};
        long cents = 0;
        for (int[] o : orders) {
            // An order counts when its date's year-month equals the month back months before now;
            // for example on the 25th of a month, back 0 takes offsets 0, 0, -2 and -20, giving
            // 19000 cents, or 190.00.
            cents += YearMonth.from(LocalDate.now().plusDays(o[0])).equals(YearMonth.now().minusMonths(back)) ? o[1] : 0;
        }
        // Locale.ROOT keeps the decimal separator a dot whatever the default locale is.
        return String.format(Locale.ROOT, "%.2f", cents / 100.0);
    }

    private static Fragment pagerFragment(ViewPager pager) {
        // Callers read the returned fragment's view and fields, so this relies on getItem
        // returning the page the pager shows.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** A plain activity hosting the fragment, as the app would. */
    private FragmentActivity host(Fragment fragment) {
        // Each call builds a new host and replaces hostController.
        hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = hostController.get();
        // commitNow attaches the fragment synchronously, and idle then runs any work it posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /** Drags a finger down (dy > 0) or up (dy < 0) across the view and lets go, once the last spinner closed. */
    private static void pull(View view, float dy) {
        // The view is a wrapper whose first child is the ListView.
        ListView list = (ListView) ((ViewGroup) view).getChildAt(0);
        list.setSelection(dy > 0 ? 0 : list.getCount() - 1); // the list scrolled to the end pulled from
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // and the spinner of the last pull closed
        // The gesture starts 10 px inside the edge it pulls from; for dy = 300 the y values are
        // 10, 40, 310 and 310.
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y + dy / 10, y + dy, y + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The row the fragment's list adapter makes for that position. */
    private static View row(Object screen, int position) {
        android.widget.Adapter adapter = (android.widget.Adapter) field(screen, "adapter");
        // A null convertView makes the adapter build a fresh row, not the one on screen.
        return adapter.getView(position, null, null);
    }

    /** Drags a finger up across the middle of the list, as to scroll it. */
    private static void drag(View list) {
        // Six events start 10 px above the bottom and rise 100 px each, a 500 px upward drag,
        // followed by an idle.
        float x = list.getWidth() / 2f, y = list.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, x, y - i * 100, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
