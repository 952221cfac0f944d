package com.evdeno.ffb.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evdeno.ffb.widget.swipe.SwipeMenuListView;

/**
 * The staff list whose rows swipe open to a menu; everything comes from SwipeMenuListView, which
 * also keeps a surrounding refresh layout from taking a sideways swipe.
 */
public class MySwipMenuListView extends SwipeMenuListView {

    public MySwipMenuListView(Context context) {
        super(context);
    }

    public MySwipMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
