// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator, not served here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A line along the bottom under the selected title, as wide as the title (MODE_MATCH_EDGE) or as
 * its text (MODE_WRAP_CONTENT); it slides and changes colour while the pager scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode;
    private Integer[] mColors = {0xFFFF0000};
    private List<View> mTitles;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onPageScrolled(List<View> titles, int position, float positionOffset) {
        mTitles = titles;
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles == null || mPosition >= mTitles.size()) {
            return;
        }
        int next = Math.min(mPosition + 1, mTitles.size() - 1);
        float[] from = edges(mTitles.get(mPosition));
        float[] to = edges(mTitles.get(next));
        mPaint.setColor((Integer) new ArgbEvaluator().evaluate(mOffset,
                mColors[mPosition % mColors.length], mColors[next % mColors.length]));
        canvas.drawRect(from[0] + (to[0] - from[0]) * mOffset, getHeight() - mLineHeight,
                from[1] + (to[1] - from[1]) * mOffset, getHeight(), mPaint);
    }

    private float[] edges(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            float half = text.getPaint().measureText(text.getText().toString()) / 2;
            float centre = (left + right) / 2;
            left = centre - half;
            right = centre + half;
        }
        return new float[]{left, right};
    }
}
