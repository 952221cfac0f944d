package com.evdeno.ffb;

import android.app.Activity;
import android.content.Intent;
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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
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
