/*
 * Wraps the caller's adapter so each row becomes a SwipeRow, which holds the caller's row view
 * beside a strip of buttons built from the creator's SwipeMenu. dispatchTouchEvent runs every
 * gesture. On a down it finds the row under the finger, and if a different row is open it closes
 * that row and swallows the gesture. Once a move is past the touch slop and more sideways than
 * vertical, the move drags that row's scrollX, and the release settles the row open or closed.
 * openRow and touchRow are shared by the list, the adapter and the rows, and at most one row is
 * open at a time.
 */
package com.evdeno.ffb.widget.swipe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows swipe sideways to show a menu built by the SwipeMenuCreator. Each row of
 * the given adapter is wrapped with its menu; a horizontal drag opens or closes a row (it settles
 * open past half the menu width), a touch elsewhere closes the open row, and a tap on a menu item
 * is reported with the row's adapter position and the item's index.
 */
public class SwipeMenuListView extends ListView {

    /** Swipe right to left, menu on the right. */
    public static final int DIRECTION_LEFT = 1;
    /** Swipe left to right, menu on the left. */
    public static final int DIRECTION_RIGHT = -1;

    /**
     * Positions are the adapter positions stored on the row when it was last bound.
     */
    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    /**
     * Called when a menu button is tapped: position is the row's adapter position, and index is
     * the button's place in the SwipeMenu's item list.
     */
    public interface OnMenuItemClickListener {
        /** Return false to close the menu after the click. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Distance in px that a move must exceed before it can become a row drag.
     */
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private int direction = DIRECTION_LEFT;
    private OnMenuStateChangeListener stateListener;
    private OnMenuItemClickListener itemClickListener;
    /**
     * openRow is the single open row, or null. touchRow is the SwipeRow under the last down, or
     * null when the touch began on a gap, a header or footer, or a row that was not wrapped.
     */
    private SwipeRow openRow, touchRow;
    private float downX, downY;
    /**
     * The touched row's scrollX at the down, so that a drag on an open row continues from its open
     * place.
     */
    private int startScroll;
    /** Per gesture: the row is being dragged, or the gesture only closed the open row. */
    private boolean swiping, blocked;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped, including any later replacement; null clears the list as
        // usual.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * Read each time a new SwipeRow is built; while it is null, rows are returned unwrapped and
     * cannot swipe.
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    /** DIRECTION_LEFT (1) or DIRECTION_RIGHT (-1); set before the rows are shown. */
    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        this.stateListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition counts header views too, and the child index is that position
                // minus the first visible position.
                int position = pointToPosition((int) downX, (int) downY);
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                touchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
                // The gesture is blocked when a row is open and the touch lands on another row or
                // on the open row's content. A touch on the open row's menu passes through, so its
                // button can be tapped.
                blocked = openRow != null && (openRow != touchRow || !openRow.isOnMenu(downX));
                if (blocked) {
                    openRow.settle(false);
                    // The down is consumed without being passed on, so the list starts no press or
                    // click, and the rest of the gesture is swallowed as well.
                    return true;
                }
                if (touchRow != null) {
                    startScroll = touchRow.getScrollX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (blocked) {
                    return true;
                }
                float dx = downX - ev.getX();
                // A drag is taken only when the sideways move beats both the slop and the vertical
                // move. With a slop of 16, dx 20 and dy 10 becomes a swipe, while dx 20 and dy 25
                // stays a list scroll.
                if (!swiping && touchRow != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // Keeps a refreshing parent from taking the drag, and ends the list's own
                    // press or scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    int menuWidth = touchRow.menuView.getWidth();
                    // The scroll is clamped to 0..menuWidth. For DIRECTION_LEFT, startScroll 0
                    // plus a dx of 250 on a 200 px menu gives 200. For DIRECTION_RIGHT, a
                    // rightward drag makes dx negative and lowers scrollX from menuWidth toward 0.
                    touchRow.scrollTo(Math.max(0, Math.min(menuWidth, startScroll + (int) dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (blocked) {
                    return true;
                }
                if (swiping) {
                    // The row opens once it has moved more than half the menu width from its
                    // closed place. With a 200 px menu and closedX 0, scrollX 120 opens and 90
                    // closes. With DIRECTION_RIGHT, closedX is 200, so scrollX 70 is 130 away and
                    // the row opens.
                    touchRow.settle(Math.abs(touchRow.getScrollX() - touchRow.closedX()) > touchRow.menuView.getWidth() / 2);
                    return true;
                }
                break;
        }
        // Gestures that never became a swipe, or that began off any row, reach the ListView
        // unchanged.
        return super.dispatchTouchEvent(ev);
    }

    /** Wraps each row of the caller's adapter in a SwipeRow; everything else is passed through. */
    private class MenuAdapter extends BaseAdapter {

        /**
         * The caller's adapter. Data observers are registered on it directly, so its change
         * notices reach the list.
         */
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Without a creator the caller's view is returned unwrapped, so touchRow stays null
            // and no row swipes.
            if (menuCreator == null) {
                return adapter.getView(position, convertView, parent);
            }
            SwipeRow row;
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                // The old content is offered back to the caller's adapter as its convert view. If
                // the adapter returns a different view, that view is put at index 0 so the menu
                // stays the second child.
                View content = adapter.getView(position, row.content, parent);
                if (content != row.content) {
                    row.removeView(row.content);
                    row.addView(row.content = content, 0);
                }
                // A recycled row now shows another position. It is closed at once, with no
                // animation and no close callback, and it no longer counts as the open row.
                if (row == openRow) {
                    openRow = null;
                }
                row.open = false;
                row.scrollTo(row.closedX(), 0);
            } else {
                // Each newly built row calls the creator once, so each row view gets its own
                // SwipeMenu.
                row = new SwipeRow(adapter.getView(position, null, parent));
            }
            // Updated on every bind, so clicks and state callbacks report the row's present
            // adapter position.
            row.position = position;
            return row;
        }
    }

    /**
     * A row's content beside its menu buttons. The content fills the row's width and the menu lies
     * just off the swipe side; scrollX moves between the closed and the open place.
     */
    private class SwipeRow extends ViewGroup {

        private final SwipeMenu menu = new SwipeMenu();
        private final LinearLayout menuView;
        private View content;
        private int position;
        /**
         * Whether the row counts as open. Layout and the state callbacks go by this flag, not by
         * scrollX.
         */
        private boolean open;

        SwipeRow(View content) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            addView(content);
            // The creator fills this row's menu before the buttons are built from it, so the order
            // in which items are added sets each button's index.
            menuCreator.create(menu);
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                final int index = i;
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setBackgroundDrawable(item.getBackground());
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener or a false return closes the row; a true return leaves
                        // it open.
                        if (itemClickListener == null || !itemClickListener.onMenuItemClick(position, menu, index)) {
                            settle(false);
                        }
                    }
                });
                // Each button is its item's width in px wide and the row's height tall, so the
                // menu width is the sum of the item widths.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        int closedX() {
            // For DIRECTION_LEFT the content sits at 0, so the closed place is scrollX 0. For
            // DIRECTION_RIGHT the menu sits left of the content, so the closed place is scrollX
            // equal to the menu width.
            return direction == DIRECTION_LEFT ? 0 : menuView.getMeasuredWidth();
        }

        boolean isOnMenu(float x) {
            int menuWidth = menuView.getWidth();
            // x is the down position in the list. With a 200 px menu on a 1080 px row, a
            // DIRECTION_LEFT touch is on the menu when x is above 880, and a DIRECTION_RIGHT touch
            // when x is below 200.
            return direction == DIRECTION_LEFT ? x > getWidth() - menuWidth : x < menuWidth;
        }

        /** Slides open or closed and reports a change of state. */
        void settle(boolean toOpen) {
            // The open place is menuWidth - closedX: menuWidth for DIRECTION_LEFT and 0 for
            // DIRECTION_RIGHT.
            int target = toOpen ? menuView.getWidth() - closedX() : closedX();
            // Animates the view's scrollX property over 200 ms. openRow, the callbacks and the
            // open flag below change at once, not when the slide ends.
            ObjectAnimator.ofInt(this, "scrollX", getScrollX(), target).setDuration(200).start();
            if (toOpen) {
                // Opening one row closes any other, which keeps openRow to at most one row.
                if (openRow != null && openRow != this) {
                    openRow.settle(false);
                }
                openRow = this;
            } else if (openRow == this) {
                openRow = null;
            }
            // Callbacks fire only on a real change, so closing a row that is already closed
            // reports nothing.
            if (open != toOpen && stateListener != null) {
                if (toOpen) {
                    stateListener.onMenuOpen(position);
                } else {
                    stateListener.onMenuClose(position);
                }
            }
            open = toOpen;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LayoutParams lp = content.getLayoutParams();
            // The content takes the row's width spec, and either its fixed layout height or its
            // wrapped height.
            content.measure(widthMeasureSpec, lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = content.getMeasuredHeight();
            // The menu gets its natural width and exactly the content's height, so the buttons
            // fill the row's height.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l, height = b - t, menuWidth = menuView.getMeasuredWidth();
            // The content is as wide as the row. The menu lies past the right edge, or for
            // DIRECTION_RIGHT at 0, with the content shifted right by the menu width.
            int contentLeft = direction == DIRECTION_LEFT ? 0 : menuWidth;
            content.layout(contentLeft, 0, contentLeft + width, height);
            int menuLeft = direction == DIRECTION_LEFT ? width : 0;
            menuView.layout(menuLeft, 0, menuLeft + menuWidth, height);
            // A row that is being dragged keeps its scroll through a relayout; any other row snaps
            // to the place its open flag names.
            if (this != touchRow || !swiping) {
                scrollTo(open ? menuWidth - closedX() : closedX(), 0);
            }
        }
    }
}
