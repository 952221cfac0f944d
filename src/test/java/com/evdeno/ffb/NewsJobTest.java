package com.evdeno.ffb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.evdeno.ffb.ui.home.activity.LoginActivity;
import com.evdeno.ffb.ui.home.activity.MainActivity;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.safe.CollectActivity;
import com.evdeno.ffb.ui.home.fragment.InformaFragment;

import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdeno.ffb.utils.ShUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the news tab, the collections screen, the web screen and its page bridge. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // images decode as on a phone: bad data gives no bitmap
public class NewsJobTest extends JobTestBase {

    @Test
    public void newsTabShowsColumnsAndArticlesOpensOneAndReloads() {
        MainActivity main = open(MainActivity.class, login(SEEDED_PHONE));
        InformaFragment news = newsPage(main);
        // The news tab is page 1 of the main navigation pager.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_navigation)).getCurrentItem());
        assertEquals(2, ((List<?>) field(news, "bannerArr")).size());
        ListView list = articles(news, 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("保险业上半年保费收入稳步增长", text(row, R.id.informa_item_title));
        assertEquals("财经日报", text(row, R.id.informa_item_source));
        // The article's time is yesterday's date in ISO yyyy-MM-dd form.
        assertEquals(LocalDate.now().minusDays(1).toString(), text(row, R.id.informa_item_time));

        list.performItemClick(row, 0, 0);
        Intent web = waitForStart(main, WebActivity.class);
        // Tapping an article passes its page address as saleUrl.
        assertEquals("http://127.0.0.1:8686/page/news/1", web.getStringExtra("saleUrl"));

        // The adapter is replaced when the list reloads, so a change of identity is how the wait
        // below knows the pull took effect.
        Object before = list.getAdapter();
        pullDown(news.fragmentArr.get(0).getFragment().getView().findViewById(R.id.frag_mater_view));
        waitUntil("reload", () -> list.getAdapter() != before);

        // Tapping the second column's title in the indicator moves the column pager to 1.
        withText(news.getView().findViewById(R.id.magic_indicator), "保险知识").performClick();
        assertEquals(1, ((ViewPager) news.getView().findViewById(R.id.viewPager)).getCurrentItem());
        ListView second = articles(news, 1);
        assertEquals("如何为孩子选择意外险", text(second.getAdapter().getView(0, null, second), R.id.informa_item_title));
    }

    @Test
    public void closingNewsBeforeItsRepliesOrWithinAPullsSecondIsQuiet() {
        Intent intent = login(SEEDED_PHONE);
        synchronized (server) { // the stand-in answers once the screen is gone
            Robolectric.buildActivity(MainActivity.class, intent).setup().pause().stop().destroy();
        }
        settle();

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        InformaFragment news = newsPage(screen.get());
        articles(news, 0);
        // The pull starts a refresh, and the screen is destroyed before its second of looper time
        // passes.
        pullDown(news.fragmentArr.get(0).getFragment().getView().findViewById(R.id.frag_mater_view));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull's second runs out
        // With no assertion, the test passes as long as the pending work runs without throwing.
        settle();
    }

    @Test
    public void heartOpensCollectionsThatOpenRefreshAndShowEmptyFooter() {
        MainActivity main = open(MainActivity.class, login(SEEDED_PHONE));
        // The heart icon is on the news tab.
        click(main, R.id.ll_ind_2);
        click(main, R.id.frag_image_like);
        Intent intent = waitForStart(main, CollectActivity.class);
        CollectActivity collect = open(CollectActivity.class, intent);
        ListView list = collect.findViewById(R.id.collect_list_view);
        // Three adapter rows, with the footer hidden.
        waitUntil("collections", () -> list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, collect.findViewById(R.id.foot_relative).getVisibility());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("如何为孩子选择意外险", text(row, R.id.informa_item_title));
        list.performItemClick(row, 1, 1);
        assertEquals("http://127.0.0.1:8686/page/news/3",
                waitForStart(collect, WebActivity.class).getStringExtra("saleUrl"));

        pullDown(collect.findViewById(R.id.collect_mater_view));
        assertEquals(0, ((List<?>) field(collect, "array")).size()); // cleared for the reload
        waitUntil("refresh", () -> ((List<?>) field(collect, "array")).size() == 2);

        // A second phone with no collections; reopening from the same intent shows only the footer
        // row, so the adapter count is 1.
        login("13700137000");
        CollectActivity empty = open(CollectActivity.class, intent);
        waitUntil("empty footer", () -> empty.findViewById(R.id.foot_relative).getVisibility() == View.VISIBLE);
        assertEquals(1, ((ListView) empty.findViewById(R.id.collect_list_view)).getAdapter().getCount());
    }

    @Test
    public void webScreenLoadsWithUserIdFollowsTitlesBackRefreshCloseAndLinks() {
        MainActivity main = open(MainActivity.class, login(SEEDED_PHONE));
        // articleIntent opens the first article from the news tab.
        WebActivity web = open(WebActivity.class, articleIntent(main));
        WebView view = web.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(view);
        String userId = ShUtils.getUserId(web);
        // The web screen appends the user id as a query parameter, and the user agent ends with a
        // fixed marker followed by the same id.
        assertEquals("http://127.0.0.1:8686/page/news/1?userId=" + userId, page.getLastLoadedUrl());
        assertTrue(view.getSettings().getUserAgentString().endsWith(" djb_app_andriod " + userId));
        WebViewClient client = page.getWebViewClient();
        WebChromeClient chrome = page.getWebChromeClient();
        page.pushEntryToHistory(page.getLastLoadedUrl()); // the engine keeps the page history
        chrome.onReceivedTitle(view, "新闻一");
        client.onPageFinished(view, page.getLastLoadedUrl());
        // With a single history entry, the left close text stays invisible.
        assertEquals(View.INVISIBLE, web.findViewById(R.id.web_text_left).getVisibility());

        // A link on the same host is loaded inside the view, so false is returned.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://127.0.0.1:8686/page/ad/3"));
        assertEquals("http://127.0.0.1:8686/page/ad/3", page.getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(view, "https://other.example/page")); // another site goes to the browser
        Intent browse = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://other.example/page", browse.getAction() + " " + browse.getDataString());
        // The outside link leaves the loaded page unchanged.
        assertEquals("http://127.0.0.1:8686/page/ad/3", page.getLastLoadedUrl());
        page.pushEntryToHistory(page.getLastLoadedUrl());
        chrome.onReceivedTitle(view, "广告三");
        client.onPageFinished(view, page.getLastLoadedUrl());
        assertEquals("广告三", text(web, R.id.web_text_middle));
        // Once there are two history entries, the close text shows.
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_text_left).getVisibility());
        click(web, R.id.web_text_update);
        // The refresh button reloads once, and the back image goes back once; the title returns to
        // the first page's title and the screen stays open.
        assertEquals(1, page.getReloadInvocations());
        click(web, R.id.web_image_left);
        assertEquals(1, page.getGoBackInvocations());
        assertEquals("新闻一", text(web, R.id.web_text_middle));
        assertFalse(web.isFinishing());

        // A tel link asks for the call permission first, and dials once it is allowed.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:95588"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[" + Manifest.permission.CALL_PHONE + "]", answerAsked(web, true));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95588", dial.getDataString());
        // A mailto link starts ACTION_SENDTO.
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:service@example.com"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(web).getNextStartedActivity().getAction());
        // The payment-scheme link is consumed but starts nothing until a package with the name set
        // below is installed; after that it starts with the link as data.
        String pay = "alipays://platformapi/startapp?appId=20000067";
        assertTrue(client.shouldOverrideUrlLoading(view, pay));
        assertNull(shadowOf(web).getNextStartedActivity());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(web.getPackageManager()).installPackage(alipay);
        client.shouldOverrideUrlLoading(view, pay);
        assertEquals(pay, shadowOf(web).getNextStartedActivity().getDataString());

        // The close text finishes the screen.
        click(web, R.id.web_text_left);
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageBridgeSharesSavesImagesKeepsImageListClosesAndLogsOut() throws Exception {
        MainActivity main = open(MainActivity.class, login(SEEDED_PHONE));
        Intent intent = articleIntent(main);
        WebActivity web = open(WebActivity.class, intent);
        Object ncp = shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("Ncp");
        String imageUrl = "http://127.0.0.1:8686/img/news_1.png";
        String base64 = "data:image/png;base64," + pngBase64();
        // Share types 0 to 3 all show a share list, and type 3 gets a base64 data URI instead of
        // an image URL; choosing the first item must end with the success toast.
        for (String type : new String[] {"0", "1", "2", "3"}) {
            // The resets clear the last dialog and toast, so each pass waits for its own.
            ShadowAlertDialog.reset();
            ShadowToast.reset();
            js(ncp, "share", type.equals("3") ? base64 : imageUrl, "http://127.0.0.1:8686/page/news/1",
                    "标题", "说明", type);
            waitUntil("share list " + type, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            waitForToast("分享成功啦");
        }

        js(ncp, "saveimg", base64);
        answerAsked(web, false);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // a refusal ends the wait
        // The first save is denied; this one is allowed and asks for write, then read, storage.
        js(ncp, "saveimg", base64);
        assertEquals("[" + Manifest.permission.WRITE_EXTERNAL_STORAGE + ", "
                + Manifest.permission.READ_EXTERNAL_STORAGE + "]", answerAsked(web, true));
        waitForToast("图片保存成功");
        ShadowToast.reset();
        // Text that is not image data fails to decode under native graphics, which gives the
        // failure toast.
        js(ncp, "saveimg", "not an image!");
        waitForToast("图片保存失败");
        ShadowToast.reset();
        js(ncp, "saveImageWithUrl", imageUrl);
        waitForToast("图片保存成功");
        // The two successful saves, one from base64 and one from the URL, insert two media rows
        // and delete none.
        assertEquals(2, shadowOf(web.getContentResolver()).getInsertStatements().size());
        assertEquals("[]", shadowOf(web.getContentResolver()).getDeletedUris().toString()); // both gallery entries kept

        js(ncp, "lookImages", "a.png,b.png");
        // lookImages splits its comma-separated list into the screen's list_img field.
        assertEquals("[a.png, b.png]", field(web, "list_img").toString());
        js(ncp, "drawMoney", "100");
        // drawMoney finishes the web screen.
        assertTrue(web.isFinishing());

        WebActivity other = open(WebActivity.class, intent);
        // A fresh web screen tests loginOut: the token and user id are cleared, login opens, and
        // the main screen finishes too.
        js(shadowOf((WebView) other.findViewById(R.id.webView)).getJavascriptInterface("Ncp"), "loginOut", "1");
        waitForStart(other, LoginActivity.class);
        assertEquals("", ShUtils.getToken(other));
        assertEquals("", ShUtils.getUserId(other));
        assertTrue(main.isFinishing() && other.isFinishing());
    }

    /** Calls a method the page sees through the bridge, as page script would: on the bridge's own thread. */
    private static void js(Object bridge, String name, String... args) throws Exception {
        // Every declared method with the name is called, and each must carry @JavascriptInterface,
        // since only annotated methods are visible to a page.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                assertTrue(m.isAnnotationPresent(JavascriptInterface.class));
                m.setAccessible(true);
                Throwable[] thrown = new Throwable[1];
                // The call runs on a new thread that is then joined, so the bridge method never
                // runs on the main thread, just as when a page calls it.
                Thread call = new Thread(() -> {
                    try {
                        m.invoke(bridge, (Object[]) args);
                    } catch (Throwable t) {
                        thrown[0] = t;
                    }
                });
                call.start();
                call.join();
                if (thrown[0] != null) {
                    // A failure inside the bridge is rethrown on the test thread.
                    throw new AssertionError(thrown[0]);
                }
                // Work the bridge posted to the main thread runs before js returns.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private static String pngBase64() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4x4 all-black image written by ImageIO gives valid PNG bytes.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Answers the permission request the activity made with "allow" or "deny"; returns the names it asked for. */
    private static String answerAsked(Activity activity, boolean allow) {
        // The permission request shows up as an intent started for result, carrying the names of
        // the permissions asked for.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity(); // the same request, in the plain list
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // A fresh int array is all zeros, which equals PERMISSION_GRANTED; a refusal fills it with
        // PERMISSION_DENIED instead.
        int[] results = new int[names.length];
        if (allow) {
            // Granting in the application shadow as well makes later permission checks see the
            // grant.
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
        return Arrays.toString(names);
    }

    private static InformaFragment newsPage(MainActivity main) {
        click(main, R.id.ll_ind_2);
        InformaFragment news = (InformaFragment) field(main, "informaFragment");
        // The columns are ready once two column fragments exist, with the titles asserted below.
        waitUntil("columns", () -> news.fragmentArr.size() == 2);
        assertEquals("[行业动态, 保险知识]", field(news, "mDataList").toString());
        return news;
    }

    /** The list of the column's page once its two articles (and the footer row) are in. */
    private static ListView articles(InformaFragment news, int column) {
        Fragment page = news.fragmentArr.get(column).getFragment();
        // Three adapter rows mean two articles plus the footer; the view and the adapter are
        // checked for null first because the page may not be built yet.
        waitUntil("articles", () -> page.getView() != null
                && ((ListView) page.getView().findViewById(R.id.listView)).getAdapter() != null
                && ((ListView) page.getView().findViewById(R.id.listView)).getAdapter().getCount() == 3);
        return page.getView().findViewById(R.id.listView);
    }

    private static Intent articleIntent(MainActivity main) {
        articles(newsPage(main), 0).performItemClick(null, 0, 0);
        return waitForStart(main, WebActivity.class);
    }

    /** Drags a finger down 400 px over the view, as a pull-to-refresh. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        // Six events 10 ms apart, all at x = 100: down at y = 10, four moves, and up at y = 510.
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, 10 + i * 100, 0));
        }
    }
}
