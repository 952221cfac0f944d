// Stand-in for MaterialRefreshLayout (com.cjj.materialrefeshlayout, not served here): pull-to-refresh
// and pull-up-to-load-more around one scrolling child.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps one child (a ListView or ScrollView). Dragging down while the child is at its top, or up
 * while it is at its end and load-more is on, moves the child; letting go past a threshold calls
 * the listener and shows a spinner until finishRefresh / finishRefreshLoadMore.
 */
public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener mListener;
    private boolean mLoadMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private View mTarget;
    private ProgressBar mProgress;
    private final int mTouchSlop;
    private final float mThreshold;
    private float mDownY;
    private int mDirection;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTarget = getChildAt(0);
        mProgress = new ProgressBar(getContext());
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    /** Starts a refresh as if pulled; deferred, so a listener set right after still gets it. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh(1);
            }
        });
    }

    public void finishRefresh() {
        mRefreshing = false;
        updateProgress();
    }

    public void finishRefreshLoadMore() {
        mLoadingMore = false;
        updateProgress();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detect(ev);
    }

    /** Notes the down point, then on a move decides whether this is a pull the layout takes. */
    private boolean detect(MotionEvent ev) {
        if (mTarget == null || mRefreshing || mLoadingMore) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDirection == 0) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && !mTarget.canScrollVertically(-1)) {
                mDirection = 1;
            } else if (dy < -mTouchSlop && mLoadMore && !mTarget.canScrollVertically(1)) {
                mDirection = -1;
            }
        }
        return mDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDirection == 0) {
            // Reached when the child did not take the touch (e.g. an empty list): keep watching.
            return detect(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        float pulled = (ev.getY() - mDownY) / 2;
        pulled = mDirection > 0 ? Math.max(0, Math.min(pulled, 2 * mThreshold))
                : Math.min(0, Math.max(pulled, -2 * mThreshold));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mTarget.setTranslationY(pulled);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTarget.animate().translationY(0).setDuration(200).start();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(pulled) >= mThreshold) {
                    startRefresh(mDirection);
                }
                mDirection = 0;
                break;
        }
        return true;
    }

    private void startRefresh(int direction) {
        if (direction > 0) {
            mRefreshing = true;
        } else {
            mLoadingMore = true;
        }
        if (mProgress != null) {
            ((LayoutParams) mProgress.getLayoutParams()).gravity =
                    (direction > 0 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
            mProgress.requestLayout();
        }
        updateProgress();
        if (mListener != null) {
            if (direction > 0) {
                mListener.onRefresh(this);
            } else {
                mListener.onRefreshLoadMore(this);
            }
        }
    }

    private void updateProgress() {
        if (mProgress != null) {
            mProgress.setVisibility(mRefreshing || mLoadingMore ? VISIBLE : GONE);
        }
    }
}
