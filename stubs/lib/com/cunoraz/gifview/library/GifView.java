// Stand-in for GifView (com.cunoraz.gifview.library, not served here): a view that plays a GIF resource.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Decodes a GIF resource with {@link Movie} and draws it scaled to fit and centred, advancing the
 * frames while playing. Where Movie cannot decode, the first frame is shown as a still image.
 */
public class GifView extends View {
    private Movie mMovie;
    private Bitmap mStill;
    private boolean mPlaying;
    private long mStart;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie does not draw on a hardware canvas on every version.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int resId) {
        try {
            mMovie = Movie.decodeStream(getResources().openRawResource(resId));
        } catch (Throwable e) {
            // Some runtimes (e.g. without the native Movie decoder) cannot decode; fall back to a still.
            mMovie = null;
        }
        mStill = mMovie == null ? BitmapFactory.decodeResource(getResources(), resId) : null;
        mStart = 0;
        requestLayout();
        invalidate();
    }

    public void play() {
        mPlaying = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = mMovie != null ? mMovie.width() : mStill != null ? mStill.getWidth() : 0;
        int h = mMovie != null ? mMovie.height() : mStill != null ? mStill.getHeight() : 0;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = mMovie != null ? mMovie.width() : mStill != null ? mStill.getWidth() : 0;
        int h = mMovie != null ? mMovie.height() : mStill != null ? mStill.getHeight() : 0;
        if (w <= 0 || h <= 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / w, (float) getHeight() / h);
        canvas.save();
        canvas.translate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        canvas.scale(scale, scale);
        if (mMovie != null) {
            long now = SystemClock.uptimeMillis();
            if (mStart == 0) {
                mStart = now;
            }
            int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
            mMovie.setTime(mPlaying ? (int) ((now - mStart) % duration) : 0);
            mMovie.draw(canvas, 0, 0);
            if (mPlaying) {
                postInvalidateOnAnimation();
            }
        } else {
            canvas.drawBitmap(mStill, 0, 0, null);
        }
        canvas.restore();
    }
}
