package com.evdeno.ffb.widget.swipe;

/**
 * Builds the menu of one list row, called once for each row view the list creates.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
