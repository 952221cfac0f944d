// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper, not served here).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Shows an image fitted to the view with the crop area, a centred square, framed and the rest
 * dimmed; {@link #getCroppedImage()} cuts that square out of the image.
 */
public class CropImageView extends View {
    /** When the rule-of-thirds lines are drawn inside the crop frame (this stand-in draws them for ON only). */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;

    public CropImageView(Context context) {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public Bitmap getCroppedImage() {
        int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        return Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2, (mBitmap.getHeight() - side) / 2, side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        RectF image = new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(mBitmap, null, image, null);
        float side = Math.min(w, h);
        RectF crop = new RectF(image.centerX() - side / 2, image.centerY() - side / 2,
                image.centerX() + side / 2, image.centerY() + side / 2);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, crop.top, mPaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, mPaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, mPaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(crop, mPaint);
        if (mGuidelines == Guidelines.ON) {
            mPaint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = crop.left + side * i / 3;
                float y = crop.top + side * i / 3;
                canvas.drawLine(x, crop.top, x, crop.bottom, mPaint);
                canvas.drawLine(crop.left, y, crop.right, y, mPaint);
            }
        }
    }
}
