/*
 * Places CustomViewPager with a three-page adapter in a real activity window and feeds it
 * synthetic touch events. It shows that a swipe turns the page only after setPagingEnabled(true),
 * while setCurrentItem moves the page either way. Each page is a bare View that serves as its own
 * key object, so the adapter just adds and removes it from the pager.
 */
package com.evdeno.ffb.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Swipe paging is off until setPagingEnabled(true); setCurrentItem works either way.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {

    /**
     * Rebuilt before each test, starting at page 0 with paging not yet enabled.
     */
    private CustomViewPager pager;

    @Before
    public void setUp() {
        // A pager creates its pages only while attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new CustomViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is the whole match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A 480 by 800 pixel size gives the pager a width to judge the drag against, and the
        // 300-pixel drag below is most of a page.
        activity.setContentView(pager, new ViewGroup.LayoutParams(480, 800));
        // Runs the pending layout and posted work on the main looper, so the pages exist before
        // any test sends touches.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipeIsIgnoredWhilePagingIsOff() {
        swipeLeft();
        // The swipe was ignored, yet setCurrentItem below still moves the pager straight to the
        // last page.
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void swipeTurnsThePageOncePagingIsOn() {
        pager.setPagingEnabled(true);
        swipeLeft();
        // A 300-pixel leftward drag in 50 ms advances exactly one page, from 0 to 1.
        assertEquals(1, pager.getCurrentItem());
    }

    /** A quick drag from the right edge to the left, as a finger would flick to the next page. */
    private void swipeLeft() {
        long down = SystemClock.uptimeMillis();
        // Down at x=400 near the right edge; y stays 400 on every event, so the drag is purely
        // horizontal.
        send(down, down, MotionEvent.ACTION_DOWN, 400);
        float[] xs = {380, 300, 200, 100};
        for (int i = 0; i < xs.length; i++) {
            // Moves come 10 ms apart: x=380 at +10, 300 at +20, 200 at +30 and 100 at +40, then
            // the up at +50.
            send(down, down + 10 * (i + 1), MotionEvent.ACTION_MOVE, xs[i]);
        }
        send(down, down + 50, MotionEvent.ACTION_UP, 100);
    }

    private void send(long downTime, long time, int action, float x) {
        // The trailing 0 is the meta state, meaning no modifier keys; obtain takes an event from a
        // pool, and recycle below returns it once dispatched.
        MotionEvent ev = MotionEvent.obtain(downTime, time, action, x, 400, 0);
        pager.dispatchTouchEvent(ev);
        ev.recycle();
    }
}
