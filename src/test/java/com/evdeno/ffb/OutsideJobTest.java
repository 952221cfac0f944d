package com.evdeno.ffb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.fragment.OneFragment;
import com.evdeno.ffb.ui.home.fragment.TwoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens outside the three tabs: each fragment in a plain host activity, each activity by its intent. */
public class OutsideJobTest extends JobTestBase {

    private static final String HOST = "http://127.0.0.1:8686/";

    @Test
    public void productListsLoadRefreshAndOpenSaleShareAndQr() {
        login(SEEDED_PHONE);
        for (Fragment fragment : new Fragment[]{new OneFragment(), new TwoFragment()}) {
            FragmentActivity host = host(fragment);
            List<?> products = (List<?>) field(fragment, "array");
            waitUntil("products", () -> products.size() == 8);
            assertEquals("少儿意外险", text(row(fragment, 0), R.id.product_text_name));

            pull(host.findViewById(R.id.frag_mater_view), 300);
            assertTrue(products.isEmpty());
            waitUntil("products again", () -> products.size() == 8);

            row(fragment, 0).findViewById(R.id.product_image_banner).performClick();
            assertEquals(HOST + "page/sale/P001", waitForStart(host, WebActivity.class).getStringExtra("saleUrl"));
        }
        OneFragment one = new OneFragment();
        host(one);
        waitUntil("products", () -> !((List<?>) field(one, "array")).isEmpty());
        View row = row(one, 0);
        row.findViewById(R.id.product_image_share).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForToast(" 分享成功啦");

        row.findViewById(R.id.product_image_code).performClick();
        idle();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        qr.findViewById(R.id.dialog_image_close).performClick();
        assertFalse(qr.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    /** A plain activity hosting the fragment, as the app would. */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /** Drags a finger down (dy > 0) or up (dy < 0) across the view and lets go, once the last spinner closed. */
    private static void pull(View view, float dy) {
        ListView list = (ListView) ((ViewGroup) view).getChildAt(0);
        list.setSelection(dy > 0 ? 0 : list.getCount() - 1); // the list scrolled to the end pulled from
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // and the spinner of the last pull closed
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
        return adapter.getView(position, null, null);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
