package com.evdeno.ffb.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical layout whose first child is a header that scrolls away above the rest (a tab strip
 * and a pager). A drag up first scrolls the header off, up to maxY = header height - top offset,
 * then the current page's list; a drag down scrolls the list back to its top, then brings the
 * header back. The page's list is given by setCurrentScrollableContainer.
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final HeaderScrollHelper helper = new HeaderScrollHelper();
    private final Scroller scroller;
    private final int touchSlop, minVelocity, maxVelocity;
    private VelocityTracker tracker;
    private OnScrollListener onScrollListener;
    private int topOffset, maxY, currY, lastFlingY;
    private float downX, downY, lastY;
    /** Per gesture: direction decided, decided vertical, and whether the header moved. */
    private boolean decided, vertical, movedHeader;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minVelocity = config.getScaledMinimumFlingVelocity();
        maxVelocity = config.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        helper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /** How much of the header stays visible when scrolled away, in px. */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = Math.max(0, header.getMeasuredHeight() - topOffset);
        }
        // Taller than the parent by maxY, so that once the header is gone the rest fills the view.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        if (currY > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        y = Math.max(0, Math.min(y, maxY));
        currY = y;
        super.scrollTo(0, y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
    }

    /**
     * Every event still reaches the children. While the header moves, the children move with it
     * under the finger and so see no drag; a gesture that moved the header ends for them with a
     * cancel rather than a tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = lastY = y;
                decided = vertical = movedHeader = false;
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - y);
                lastY = y;
                if (!decided && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    decided = true;
                    vertical = Math.abs(y - downY) > Math.abs(x - downX);
                }
                if (vertical && (dy > 0 && currY < maxY || dy < 0 && currY > 0 && helper.isTop())) {
                    scrollTo(0, currY + dy);
                    movedHeader = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000, maxVelocity);
                int velocity = (int) -tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                // An upward fling moves the header only if this gesture already did (otherwise the
                // list flings itself); a downward one waits until the list reaches its top.
                if (vertical && Math.abs(velocity) > minVelocity && (velocity > 0 ? movedHeader : currY > 0)) {
                    lastFlingY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    postInvalidate();
                }
                if (movedHeader && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.dispatchTouchEvent(ev);
                    ev.setAction(MotionEvent.ACTION_UP);
                    return handled;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY(), delta = y - lastFlingY;
        lastFlingY = y;
        if (delta > 0) {
            if (currY >= maxY) {
                // The header is gone: the list takes the rest of the fling.
                helper.smoothScrollBy((int) scroller.getCurrVelocity(), scroller.getFinalY() - y,
                        scroller.getDuration() - scroller.timePassed());
                scroller.abortAnimation();
                return;
            }
            scrollTo(0, currY + delta);
        } else if (delta < 0 && helper.isTop()) {
            scrollTo(0, currY + delta);
            if (currY == 0) {
                scroller.abortAnimation();
                return;
            }
        }
        postInvalidate();
    }
}
