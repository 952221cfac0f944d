/*
 * Builds its two children in code: a ViewPager filling the layout and a dots row pinned
 * bottom-centre. setViewUrls rebuilds the dots and the adapter; with more than one URL the adapter
 * reports Integer.MAX_VALUE pages and maps each page to an image by position % size, so the pager
 * can keep moving forward. A single Runnable moves one page and posts itself again. startTurning
 * removes any pending run before it posts, so these paths leave one turn queued. Page selection
 * lights the dot whose index is position % size.
 */
package com.evdeno.ffb.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner that turns to the next image every few seconds, endlessly, with a row of dots
 * showing the current one. Images are drawn by the ImageLoader set before setViewUrls, and a tap
 * reports the image's index in the URL list. Turning pauses while a finger is down.
 */
public class BannerLayout extends RelativeLayout {

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Milliseconds before the first turn and between each later turn.
     */
    private static final int INTERVAL = 3000;

    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * Shared by the page listener, the adapter's loading and startTurning; setViewUrls replaces
     * it.
     */
    private List<String> urls = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerItemClickListener listener;

    /**
     * Keeps running until removeCallbacks takes it off the queue, since each run posts the next
     * one.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // For example, at density 2 this is a 16 px gap above the bottom edge.
        lp.bottomMargin = dp(8);
        addView(dots, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With zero or one image there are no dots, so this loop never runs and the modulo
                // never divides by a size of zero.
                for (int i = 0; i < dots.getChildCount(); i++) {
                    dots.getChildAt(i).setSelected(i == position % urls.size());
                }
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Read at tap time, so it may be set after setViewUrls. */
    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows these images from the first one. A single image neither turns nor shows dots; more
     * than one get an endless page range, started at a page that shows image 0.
     */
    public void setViewUrls(List<String> list) {
        // Stops the pending turn before the data changes, so it can't advance the old adapter.
        removeCallbacks(turn);
        urls = list;
        dots.removeAllViews();
        final int size = urls.size();
        // The size > 1 guard gives zero or one image no dots at all.
        for (int i = 0; size > 1 && i < size; i++) {
            View dot = new View(getContext());
            dot.setBackgroundDrawable(dotDrawable());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Zero images give no pages and one image gives a single page that can't be
                // swiped.
                return size > 1 ? Integer.MAX_VALUE : size;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Captured as a final value, so a tap reports the URL index and not the huge page
                // number.
                final int index = position % size;
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(index);
                        }
                    }
                });
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), urls.get(index), image);
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // instantiateItem returns the ImageView itself as the page key, which matches the
                // identity test in isViewFromObject.
                container.removeView((View) object);
            }
        });
        if (size > 1) {
            int middle = Integer.MAX_VALUE / 2;
            // Starting mid-range leaves about a billion pages each way for swiping. For example,
            // with size 4 the middle 1073741823 leaves 3 after % 4, so the pager starts at
            // 1073741820, which is image 0.
            pager.setCurrentItem(middle - middle % size, false);
            // Lights the first dot directly for the starting page.
            dots.getChildAt(0).setSelected(true);
            startTurning();
        }
    }

    private void startTurning() {
        // Removing first prevents a second copy of the loop from being queued.
        removeCallbacks(turn);
        if (urls.size() > 1) {
            postDelayed(turn, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down stops turning; up or cancel restarts the full interval from that point.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTurning();
        }
        // The event is still passed on, so swipes and image taps keep working.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop that onDetachedFromWindow stopped.
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning while the view is off the window.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /** White when selected, translucent white otherwise. */
    private StateListDrawable dotDrawable() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, oval(Color.WHITE));
        // The empty state set matches every state, and StateListDrawable uses the first match, so
        // this state must come after the selected one.
        states.addState(new int[0], oval(Color.argb(120, 255, 255, 255)));
        return states;
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(color);
        return oval;
    }

    private int dp(int value) {
        // Converts dp to px with rounding, the same way as Utils.dip2px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
