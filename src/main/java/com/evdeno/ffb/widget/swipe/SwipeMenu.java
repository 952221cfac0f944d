package com.evdeno.ffb.widget.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu items of one row, in the order they were added; that order is the index passed to
 * SwipeMenuListView.OnMenuItemClickListener.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
