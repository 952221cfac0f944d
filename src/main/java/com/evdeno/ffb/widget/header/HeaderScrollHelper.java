package com.evdeno.ffb.widget.header;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

/**
 * Tracks the page whose list scrolls under a HeaderViewPager: tells whether that list is at its top
 * and passes on the rest of a fling once the header is gone.
 */
public class HeaderScrollHelper {

    /** A page that has a vertically scrolling view. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    private View getScrollableView() {
        return container == null ? null : container.getScrollableView();
    }

    /** True when the current list shows its first row at the top, or when there is no list. */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            View first = list.getChildAt(0);
            return first == null
                    || list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
        }
        return !view.canScrollVertically(-1);
    }

    /** Scrolls the current list on by distance px over duration ms (a fling at velocity px/s). */
    public void smoothScrollBy(int velocity, int distance, int duration) {
        View view = getScrollableView();
        if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(distance, duration);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocity);
        }
    }
}
