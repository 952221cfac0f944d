package com.evdeno.ffb.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A loading ring: a full circle track in the view colour with a short arc in the bar colour that
 * turns around it while animating.
 */
public class LVCircularRing extends View {

    /** Length of the turning bar in degrees. */
    private static final float SWEEP = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int viewColor = Color.argb(100, 255, 255, 255);
    private int barColor = Color.WHITE;
    private float startAngle;
    private ValueAnimator animator;

    public LVCircularRing(Context context) {
        this(context, null);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setViewColor(int color) {
        viewColor = color;
        invalidate();
    }

    public void setBarColor(int color) {
        barColor = color;
        invalidate();
    }

    /** Turns the bar once a second until stopAnim. */
    public void startAnim() {
        startAnim(1000);
    }

    /** Turns the bar once every time milliseconds until stopAnim. */
    public void startAnim(int time) {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        startAngle = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // An endless animator would otherwise keep running and holding this view.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float stroke = Math.min(cx, cy) / 5f;
        float r = Math.min(cx, cy) - stroke / 2f;
        paint.setStrokeWidth(stroke);
        paint.setColor(viewColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(barColor);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, startAngle - 90f, SWEEP, false, paint);
    }
}
