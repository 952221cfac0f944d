package com.evdeno.ffb.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks an image file for upload and writes a bitmap to a file (not a View).
 */
public class ImageSizeView {

    /**
     * Decodes the image at path scaled down so that its longer side is at most max pixels (never
     * scaled up). Returns null if the file cannot be decoded.
     */
    public static Bitmap decodeBitmap(String path, double max) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= max) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= max) {
            return bitmap;
        }
        double scale = max / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, (int) Math.round(bitmap.getWidth() * scale),
                (int) Math.round(bitmap.getHeight() * scale), true);
    }

    /** Writes bitmap to path as PNG, replacing the file. */
    public static void writeFile(String path, Bitmap bitmap) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
