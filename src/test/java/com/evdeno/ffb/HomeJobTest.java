/*
 * Robolectric tests that log in with the seeded phone, open MainActivity and drive the home tab
 * and the screens it starts: banners, feature icons, the company picker, product tabs, sharing,
 * search, messages and the update check. Rows are read by building each one from the list's
 * adapter, and private state is read through field by name. Started screens are read from the next
 * started intent. Several tests change the seed JSON or the server's tokens before a pull, then
 * wait until the screen shows the change.
 */
package com.evdeno.ffb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.ui.bean.AddViewBean;
import com.evdeno.ffb.ui.home.activity.MainActivity;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.about.MessageActivity;
import com.evdeno.ffb.ui.home.activity.safe.SearchActivity;
import com.evdeno.ffb.ui.home.activity.safe.SearchResultActivity;
import com.evdeno.ffb.ui.home.activity.user.InsuranceActivity;
import com.evdeno.ffb.ui.home.fragment.HeaderItemFragment;
import com.evdeno.ffb.ui.home.fragment.HeaderPagerFragment;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.widget.BannerLayout;
import com.evdeno.ffb.widget.CustomDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the home tab, insurance columns, search, messages and the update check. */
public class HomeJobTest extends JobTestBase {

    /**
     * Set by openHome, or directly by a test that builds the activity itself.
     */
    private MainActivity main;
    private HeaderPagerFragment home;

    /** Logs in, opens the main screen and waits until every product tab has loaded. */
    private void openHome() {
        openHome(login(SEEDED_PHONE));
    }

    private void openHome(Intent intent) {
        main = open(MainActivity.class, intent);
        // The home fragment is read from the activity's field, because the tests reach into its
        // private tab and list state.
        home = (HeaderPagerFragment) field(main, "headerPagerFragment");
        // Ready only when all three product tabs exist and each has finished its first load, as
        // tabsLoaded decides.
        waitUntil("home tabs", () -> home.fragments.size() == 3 && tabsLoaded());
    }

    private HeaderItemFragment tab(int i) {
        // Each entry of home.fragments wraps a tab fragment, and the index follows the tab order.
        return (HeaderItemFragment) home.fragments.get(i).getFragment();
    }

    private boolean tabsLoaded() {
        for (int i = 0; i < home.fragments.size(); i++) {
            Dialog loading = (Dialog) field(tab(i), "dialog");
            // A tab counts as loading while its view is missing, while its loading dialog has not
            // been made yet, or while that dialog is still showing.
            if (tab(i).getView() == null || loading == null || loading.isShowing()) {
                return false;
            }
        }
        return true;
    }

    private ListView list(int i) {
        return (ListView) field(tab(i), "listView");
    }

    /** Each row of a list as "name 推广费N%" ("name -" while the commission is hidden). */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // A list with no adapter counts as having no rows.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
        for (int r = 0; r < count; r++) {
            // Each row is built fresh with no convert view, so the result does not depend on which
            // rows are on screen.
            View row = list.getAdapter().getView(r, null, list);
            TextView name = row.findViewById(R.id.insur_view_name);
            // Views without the product name view are left out of the result.
            if (name != null) {
                TextView fee = row.findViewById(R.id.insur_view_popula);
                // For example, a row named 少儿意外险 with its fee shown gives "少儿意外险 推广费20%".
                rows.add(name.getText() + " " + (fee.getVisibility() == View.VISIBLE ? fee.getText() : "-"));
            }
        }
        return rows;
    }

    private static boolean emptyFooterShown(ListView list) {
        // The footer is looked up inside the list's own view tree.
        View footer = list.findViewById(R.id.foot_relative);
        return footer.getVisibility() == View.VISIBLE;
    }

    private static void tapRow(ListView list, int position) {
        // The freshly built row is passed as the clicked view, and the position doubles as the id.
        // Idling the main looper runs whatever the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String webUrl(Intent web) {
        WebActivity screen = open(WebActivity.class, web);
        // The URL that the screen's WebView was last asked to load, as recorded by its shadow.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static void tapBannerPages(BannerLayout banner) {
        // Tapping every child of the pager reaches each banner page that exists around the shown
        // one.
        ViewGroup pages = (ViewGroup) field(banner, "pager");
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONArray seed(String name) throws Exception {
        // The server's seed data; the tests expect additions made to it to appear in later
        // replies.
        return ((JSONObject) field(server, "seed")).getJSONArray(name);
    }

    /** Puts a new product on the server, as its back office would. */
    private void serverAddsProduct(String id, String name, int company, int type, int feature) throws Exception {
        // Ids are put as strings, and a commissionRatio of 0.05 is expected to show as 推广费5%.
        seed("products").put(new JSONObject()
                .put("outProductId", id).put("productName", name).put("companyId", "" + company)
                .put("typeId", "" + type).put("featureId", "" + feature).put("premium", "60")
                .put("commissionRatio", 0.05).put("hesitationPeriod", "10").put("ageRange", "18-60岁")
                .put("sortNum", "9").put("shareSubhead", "新品"));
    }

    @Test
    public void homeLoadsBannersFeaturesCompaniesAndOneTabPerType() throws Exception {
        // A feature with sortNum 0 is expected to come first, which makes four features and four
        // icons.
        seed("productFeatures").put(new JSONObject().put("id", 6)
                .put("name", "综合").put("banner", "").put("icon", "").put("sortNum", "0").put("bannerLink", ""));
        openHome();
        List<?> banners = (List<?>) field(main.findViewById(R.id.frag_banner), "urls");
        assertEquals(2, banners.size());
        assertTrue(banners.get(0).toString().endsWith("img/ad1.png"));
        assertEquals(4, ((LinearLayout) main.findViewById(R.id.frag_linear)).getChildCount());
        assertEquals("[综合, 平安, 人寿, 太平洋]", names(field(home, "addViewArr")));
        assertEquals("[平安保险, 中国人寿, 太平洋保险]", field(home, "arr").toString());
        // 10 is the company id the fragment holds before any pick.
        assertEquals(10, field(home, "companyId"));
        // The indicator's tab titles, one per product type, gathered in view order.
        assertEquals("[意外险, 健康险, 旅游险]", texts(main.findViewById(R.id.magic_indicator), new ArrayList<>()).toString());
        // Each tab lists the seeded products of its type for the current company.
        assertEquals("[少儿意外险 推广费20%]", rows(list(0)).toString());
        assertEquals("[百万医疗险 推广费15%]", rows(list(1)).toString());
        assertEquals("[境外旅游险 推广费30%]", rows(list(2)).toString());
        assertFalse(emptyFooterShown(list(0)));
    }

    /**
     * Walks the tree depth-first, so the texts come in child order.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static String names(Object features) {
        List<String> names = new ArrayList<>();
        for (Object f : (List<?>) features) {
            names.add(((AddViewBean) f).getName());
        }
        return names.toString();
    }

    @Test
    public void companyPickerReloadsTabsEyeHidesCommissionPullReloads() throws Exception {
        openHome();
        View homeView = home.getView();
        homeView.findViewById(R.id.frag_relative_company).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView companies = picker.findViewById(R.id.pick_array_list);
        // Picks the second company in the picker's list, which is expected to be 中国人寿, and then
        // confirms the pick.
        companies.performItemClick(null, 1, 1);
        picker.findViewById(R.id.pick_array_sure).performClick();
        // The first tab's rows change first. Waiting for all tabs as well keeps later checks from
        // reading a tab that is still loading.
        waitUntil("中国人寿 tabs", () -> rows(list(0)).toString().equals("[综合意外险 推广费12%]"));
        waitUntil("all tabs", this::tabsLoaded);
        assertEquals("中国人寿", ((TextView) homeView.findViewById(R.id.frag_view_company)).getText().toString());
        assertEquals("[重疾保障计划 推广费10%]", rows(list(1)).toString());
        // That company has no product of the third type, so the tab is empty and its footer shows.
        assertEquals("[]", rows(list(2)).toString());
        assertTrue(emptyFooterShown(list(2)));

        // The eye hides commission on both of the first two tabs, and a second tap brings it back.
        homeView.findViewById(R.id.frag_image_eye).performClick();
        waitUntil("commission hidden", () -> rows(list(0)).toString().equals("[综合意外险 -]")
                && rows(list(1)).toString().equals("[重疾保障计划 -]"));
        homeView.findViewById(R.id.frag_image_eye).performClick();
        waitUntil("commission shown", () -> rows(list(1)).toString().equals("[重疾保障计划 推广费10%]"));

        // The test expects this company, type and feature to put the new product on the picked
        // company's third tab, so a pull should show it and hide the footer.
        serverAddsProduct("P009", "旅游新品", 11, 3, 4);
        ((MaterialRefreshLayout) field(tab(2), "fragMaterView")).autoRefresh();
        waitUntil("pulled tab", () -> rows(list(2)).toString().equals("[旅游新品 推广费5%]"));
        assertFalse(emptyFooterShown(list(2)));

        tab(0).setIsShow(false); // only the first tab's list takes its rows
        // After setIsShow(false) the first tab hides commission while the third tab still shows
        // it.
        assertEquals("[综合意外险 -]", rows(list(0)).toString());
        assertEquals("[旅游新品 推广费5%]", rows(list(2)).toString());
    }

    @Test
    public void closingHomeBeforeItsRepliesOrWithinAPullsSecondIsQuiet() {
        // This test has no assertions: it passes when no reply or timer that arrives after a
        // screen is destroyed throws.
        Intent intent = login(SEEDED_PHONE);
        synchronized (server) { // the stand-in answers once the screen is gone
            // The first screen goes from setup to destroy in one call, and settle then lets its
            // late replies land with nothing left to update.
            Robolectric.buildActivity(MainActivity.class, intent).setup().pause().stop().destroy();
        }
        settle();

        // The second screen is left to load fully and is then destroyed partway through a pull.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = screen.get();
        home = (HeaderPagerFragment) field(main, "headerPagerFragment");
        waitUntil("home tabs", () -> home.fragments.size() == 3 && tabsLoaded());
        ((MaterialRefreshLayout) field(tab(0), "fragMaterView")).autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the spinner's second runs out
        settle();
    }

    @Test
    public void productAndBannerTapsOpenTheWebScreen() {
        openHome();
        tapRow(list(0), 0);
        // The tapped product's sale page is passed to WebActivity under saleUrl.
        Intent web = waitForStart(main, WebActivity.class);
        String sale = web.getStringExtra("saleUrl");
        assertTrue(sale.endsWith("/page/sale/P001"));
        // The web screen appends the user id as a query parameter before loading the page.
        assertEquals(sale + "?userId=" + ShUtils.getUserId(main), webUrl(web));

        // The pages around the shown one hold both banners; only ad1 has a link.
        BannerLayout banner = main.findViewById(R.id.frag_banner);
        assertEquals(3, ((ViewGroup) field(banner, "pager")).getChildCount());
        tapBannerPages(banner);
        // Each getNextStartedActivity call takes one intent. The second null shows that the banner
        // without a link started nothing.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("saleUrl").endsWith("/page/ad/1"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareButtonSharesTheProductAndQrButtonShowsItsCode() throws Exception {
        openHome();
        ListView list = list(0);
        // The row is built on its own, and its share and QR buttons are clicked directly.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.insur_image_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        // Walks outer-instance references from the share dialog's item listener up to the object
        // that holds the shared media. That object's fields give the link, title, description and
        // thumbnail.
        Object web = field(field(field(field(share.getListView().getOnItemClickListener(), "this$0"),
                "mOnClickListener"), "this$1"), "this$0");
        Object shared = field(web, "mMedia");
        assertTrue(field(shared, "mUrl").toString().endsWith("/page/sale/P001"));
        assertEquals("少儿意外险", field(shared, "mTitle"));
        assertEquals("孩子的安心保障", field(shared, "mDescription"));
        assertTrue(field(field(shared, "mThumb"), "mUrl").toString().endsWith("img/product_P001.png"));
        // Choosing the first share target is expected to end with the success toast.
        shadowOf(share).clickOnItem(0);
        waitForToast(" 分享成功啦");

        row.findViewById(R.id.insur_image_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        ImageView code = qr.findViewById(R.id.dialog_image_er);
        // The image view's tag holds the Glide request, and its model is the product's QR image
        // address.
        assertTrue(field(code.getTag(), "model").toString().endsWith("qr/product_P001.png"));
        // A first load fades in; one from Glide's memory cache (an earlier test) shows at once.
        waitUntil("QR image", () -> code.getDrawable() instanceof GlideBitmapDrawable
                || code.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) code.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
    }

    @Test
    public void featureIconOpensItsInsuranceColumn() throws Exception {
        openHome();
        ((LinearLayout) main.findViewById(R.id.frag_linear)).getChildAt(1).performClick();
        InsuranceActivity column = open(InsuranceActivity.class, waitForStart(main, InsuranceActivity.class));
        assertEquals("人寿保险专栏", ((TextView) column.findViewById(R.id.frag_view_name)).getText().toString());
        BannerLayout banner = column.findViewById(R.id.frag_banner);
        assertTrue(((List<?>) field(banner, "urls")).get(0).toString().endsWith("img/feature4_banner.png"));
        ListView list = column.findViewById(R.id.listView);
        // Products load after the screen opens, so the rows are awaited rather than read at once.
        waitUntil("column products", () -> rows(list).toString().equals("[综合意外险 推广费12%, 重疾保障计划 推广费10%]"));

        tapBannerPages(banner);
        assertTrue(waitForStart(column, WebActivity.class).getStringExtra("saleUrl").endsWith("/page/feature/4"));

        // Type 1 and feature 4 are expected to put the new product in this column as the third
        // row, with 推广费5%.
        serverAddsProduct("P009", "人寿新品", 11, 1, 4);
        ((MaterialRefreshLayout) column.findViewById(R.id.frag_mater_view)).autoRefresh();
        waitUntil("refreshed column", () -> rows(list).size() == 3);
        assertEquals("[综合意外险 推广费12%, 重疾保障计划 推广费10%, 人寿新品 推广费5%]", rows(list).toString());

        // Two pulls before the first reply list each product once.
        MaterialRefreshLayout pull = column.findViewById(R.id.frag_mater_view);
        pull.autoRefresh();
        pull.autoRefresh();
        // The test waits for at least three rows and then settles, so the second reply has landed
        // before the rows are counted.
        waitUntil("refreshed twice", () -> rows(list).size() >= 3);
        settle();
        assertEquals(3, rows(list).size());

        // A pull the server refuses (the session has ended) leaves no old product on screen.
        ((java.util.Map<?, ?>) field(server, "tokens")).clear();
        pull.autoRefresh();
        settle();
        int shown = 0;
        // Counts laid-out row views that hold a product name, rather than adapter rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown += list.getChildAt(i).findViewById(R.id.insur_view_name) != null ? 1 : 0;
        }
        assertEquals(0, shown);
    }

    private static void pressEnter(Activity activity) {
        // Only a key-down for Enter is sent, and the search field is expected to act on it.
        activity.findViewById(R.id.search_edit).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchSavesTheKeywordListsMatchesAndKeepsHistory() {
        openHome();
        home.getView().findViewById(R.id.frag_relative_search).performClick();
        Intent toSearch = waitForStart(main, SearchActivity.class);
        SearchActivity search = open(SearchActivity.class, toSearch);
        ListView history = search.findViewById(R.id.listView);
        // The history starts empty, so its footer shows.
        assertTrue(emptyFooterShown(history));
        type(search, R.id.search_edit, "意外");
        pressEnter(search);
        Intent toResult = waitForStart(search, SearchResultActivity.class);
        assertEquals("意外", toResult.getStringExtra("SearchName"));

        SearchResultActivity result = open(SearchResultActivity.class, toResult);
        ListView found = result.findViewById(R.id.collect_list_view);
        // Search results arrive later, so they are awaited; each of the three names contains the
        // keyword.
        waitUntil("results", () -> rows(found).size() == 3);
        assertEquals("[少儿意外险 推广费20%, 综合意外险 推广费12%, 交通意外险 推广费25%]", rows(found).toString());
        // The second result is expected to be product P004.
        tapRow(found, 1);
        assertTrue(waitForStart(result, WebActivity.class).getStringExtra("saleUrl").endsWith("/page/sale/P004"));

        // Reopening search reloads the saved history.
        search = open(SearchActivity.class, toSearch);
        history = search.findViewById(R.id.listView);
        assertEquals(2, history.getAdapter().getCount());
        View entry = history.getAdapter().getView(0, null, history);
        assertEquals("意外", ((TextView) entry.findViewById(R.id.search_item_name)).getText().toString());
        tapRow(history, 0);
        assertEquals("意外", waitForStart(search, SearchResultActivity.class).getStringExtra("SearchName"));
        // Deleting the keyword empties the shown history at once, and a fresh search screen then
        // counts one entry instead of two.
        entry.findViewById(R.id.search_item_delete).performClick();
        assertTrue(emptyFooterShown(history));
        assertEquals(1, open(SearchActivity.class, toSearch).<ListView>findViewById(R.id.listView).getAdapter().getCount());
    }

    @Test
    public void searchWithABlankKeywordDoesNothing() {
        openHome();
        home.getView().findViewById(R.id.frag_relative_search).performClick();
        SearchActivity search = open(SearchActivity.class, waitForStart(main, SearchActivity.class));
        // Enter is pressed once with an empty field and once with only spaces.
        pressEnter(search);
        type(search, R.id.search_edit, "   ");
        pressEnter(search);
        // Neither press starts a result screen, and the history stays empty.
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(emptyFooterShown(search.findViewById(R.id.listView)));
    }

    @Test
    public void messageIconsOnHomeAndMineOpenTheMessageScreen() {
        openHome();
        home.getView().findViewById(R.id.frag_relative_mess).performClick();
        MessageActivity messages = open(MessageActivity.class, waitForStart(main, MessageActivity.class));
        assertTrue(emptyFooterShown(messages.findViewById(R.id.msg_list_view)));
        // The top bar's left button finishes the message screen.
        click(messages, R.id.top_relative_left);
        assertTrue(messages.isFinishing());

        // The mine tab's fragment is read from the activity, and its message icon starts the same
        // screen.
        Fragment mine = (Fragment) field(main, "myZoeFragment");
        mine.getView().findViewById(R.id.frag_image_mess).performClick();
        waitForStart(main, MessageActivity.class);
    }

    @Test
    public void newerServerVersionBringsTheUpdateDialogTheSameOneNothing() {
        Intent intent = login(SEEDED_PHONE);
        openHome(intent);
        // While the installed version matches the server's, no update dialog appears.
        assertEquals(0, updateDialogs().size());

        // The shadow package manager's record of this app is changed in place, so the next screen
        // reads 0.9.
        PackageInfo installed = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        assertEquals("1.0", installed.versionName);
        installed.versionName = "0.9";
        // A new MainActivity repeats the version check against the server's 1.0.
        open(MainActivity.class, intent);
        waitUntil("update dialog", () -> updateDialogs().size() == 1);
        CustomDialog update = updateDialogs().get(0);
        assertTrue(update.isShowing());
        assertEquals("发现新版本 1.0\n修复已知问题，优化体验",
                ((TextView) update.findViewById(R.id.custom_dialog_title)).getText().toString());
    }

    private static List<CustomDialog> updateDialogs() {
        List<CustomDialog> found = new ArrayList<>();
        // Only CustomDialog instances among the shown dialogs count as update dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomDialog) {
                found.add((CustomDialog) d);
            }
        }
        return found;
    }
}
