package com.evdeno.ffb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evdeno.ffb.ui.home.activity.MainActivity;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.safe.CollectActivity;
import com.evdeno.ffb.ui.home.fragment.InformaFragment;
import com.evdeno.ffb.ui.home.fragment.InformaItemFragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdeno.ffb.utils.ShUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the news tab, the collections screen, the web screen and its page bridge. */
public class NewsJobTest extends JobTestBase {

    @Test
    public void newsTabShowsColumnsAndArticlesOpensOneAndReloads() {
        MainActivity main = open(MainActivity.class, login(SEEDED_PHONE));
        click(main, R.id.ll_ind_2);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_navigation)).getCurrentItem());
        InformaFragment news = (InformaFragment) field(main, "informaFragment");
        waitUntil("columns", () -> news.fragmentArr.size() == 2);
        assertEquals("[行业动态, 保险知识]", field(news, "mDataList").toString());
        assertEquals(2, ((List<?>) field(news, "bannerArr")).size());
        InformaItemFragment column = (InformaItemFragment) news.fragmentArr.get(0).getFragment();
        waitUntil("articles", () -> column.getView() != null && rows(column).getAdapter() != null
                && rows(column).getAdapter().getCount() == 3);
        ListView list = rows(column);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("保险业上半年保费收入稳步增长", text(row, R.id.informa_item_title));
        assertEquals("财经日报", text(row, R.id.informa_item_source));
        assertEquals(LocalDate.now().minusDays(1).toString(), text(row, R.id.informa_item_time));

        list.performItemClick(row, 0, 0);
        Intent web = waitForStart(main, WebActivity.class);
        assertEquals("http://127.0.0.1:8686/page/news/1", web.getStringExtra("saleUrl"));

        Object before = list.getAdapter();
        pullDown(column.getView().findViewById(R.id.frag_mater_view));
        waitUntil("reload", () -> rows(column).getAdapter() != before);
    }

    @Test
    public void heartOpensCollectionsThatOpenRefreshAndShowEmptyFooter() {
        MainActivity main = open(MainActivity.class, login(SEEDED_PHONE));
        click(main, R.id.ll_ind_2);
        click(main, R.id.frag_image_like);
        Intent intent = waitForStart(main, CollectActivity.class);
        CollectActivity collect = open(CollectActivity.class, intent);
        ListView list = collect.findViewById(R.id.collect_list_view);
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
        waitUntil("refreshed list", () -> list.getAdapter().getCount() == 3);

        ShadowToast.reset(); // login() waits for its own toast
        login("13700137000");
        CollectActivity empty = open(CollectActivity.class, intent);
        waitUntil("empty footer", () -> empty.findViewById(R.id.foot_relative).getVisibility() == View.VISIBLE);
        assertEquals(1, ((ListView) empty.findViewById(R.id.collect_list_view)).getAdapter().getCount());
    }

    @Test
    public void webScreenLoadsWithUserIdFollowsTitlesBackRefreshCloseAndLinks() {
        MainActivity main = open(MainActivity.class, login(SEEDED_PHONE));
        WebActivity web = open(WebActivity.class, articleIntent(main));
        WebView view = web.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(view);
        String userId = ShUtils.getUserId(web);
        assertEquals("http://127.0.0.1:8686/page/news/1?userId=" + userId, page.getLastLoadedUrl());
        assertTrue(view.getSettings().getUserAgentString().endsWith(" djb_app_andriod " + userId));
        WebViewClient client = page.getWebViewClient();
        WebChromeClient chrome = page.getWebChromeClient();
        page.pushEntryToHistory(page.getLastLoadedUrl()); // the engine keeps the page history
        chrome.onReceivedTitle(view, "新闻一");
        client.onPageFinished(view, page.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, web.findViewById(R.id.web_text_left).getVisibility());

        assertFalse(client.shouldOverrideUrlLoading(view, "http://127.0.0.1:8686/page/ad/3"));
        assertEquals("http://127.0.0.1:8686/page/ad/3", page.getLastLoadedUrl());
        page.pushEntryToHistory(page.getLastLoadedUrl());
        chrome.onReceivedTitle(view, "广告三");
        client.onPageFinished(view, page.getLastLoadedUrl());
        assertEquals("广告三", text(web, R.id.web_text_middle));
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_text_left).getVisibility());
        click(web, R.id.web_text_update);
        assertEquals(1, page.getReloadInvocations());
        click(web, R.id.web_image_left);
        assertEquals(1, page.getGoBackInvocations());
        assertEquals("新闻一", text(web, R.id.web_text_middle));
        assertFalse(web.isFinishing());

        assertTrue(client.shouldOverrideUrlLoading(view, "tel:95588"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[" + Manifest.permission.CALL_PHONE + "]", grantAsked(web));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95588", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:service@example.com"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(web).getNextStartedActivity().getAction());
        String pay = "alipays://platformapi/startapp?appId=20000067";
        assertTrue(client.shouldOverrideUrlLoading(view, pay));
        assertNull(shadowOf(web).getNextStartedActivity());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(web.getPackageManager()).installPackage(alipay);
        client.shouldOverrideUrlLoading(view, pay);
        assertEquals(pay, shadowOf(web).getNextStartedActivity().getDataString());

        click(web, R.id.web_text_left);
        assertTrue(web.isFinishing());
    }

    /** Answers the permission request the activity made with "allow"; returns the names it asked for. */
    private static String grantAsked(Activity activity) {
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity(); // the same request, in the plain list
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(activity.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        shadowOf(Looper.getMainLooper()).idle();
        return Arrays.toString(names);
    }

    private Intent articleIntent(MainActivity main) {
        click(main, R.id.ll_ind_2);
        InformaFragment news = (InformaFragment) field(main, "informaFragment");
        waitUntil("columns", () -> news.fragmentArr.size() == 2);
        InformaItemFragment column = (InformaItemFragment) news.fragmentArr.get(0).getFragment();
        waitUntil("articles", () -> column.getView() != null && rows(column).getAdapter() != null
                && rows(column).getAdapter().getCount() == 3);
        rows(column).performItemClick(null, 0, 0);
        return waitForStart(main, WebActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView rows(InformaItemFragment column) {
        return column.getView().findViewById(R.id.listView);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Drags a finger down 400 px over the view, as a pull-to-refresh. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, 10 + i * 100, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
