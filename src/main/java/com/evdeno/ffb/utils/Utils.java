package com.evdeno.ffb.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers: app and screen facts, input checks, date text and bitmaps.
 */
public class Utils {

    /** Weights of the first 17 digits of an 18-digit ID number, and the check character per sum % 11. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    /** The app's versionName, or "" if it cannot be read. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    public static boolean isMobileNO(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * An 18-character resident ID number whose last character (a digit or X) is the checksum of
     * the first 17 digits. The old 15-digit cards are no longer valid and are refused.
     */
    public static boolean isIDCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECKS.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** A bank card number: 12 to 19 digits passing the Luhn check. */
    public static boolean checkBankCard(String card) {
        if (card == null || !card.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = card.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = card.charAt(i) - '0';
            if (n % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** True when the text is valid: only Chinese characters and English letters, at least one. */
    public static boolean isLettersOnly(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5a-zA-Z]+");
    }

    /** Formats epoch milliseconds with the given SimpleDateFormat pattern. */
    public static String timeToDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Epoch milliseconds as text to "yyyy-MM-dd HH:mm:ss"; null gives "", other non-numbers stay as they are. */
    public static String stampToDate(String millis) {
        if (millis == null) {
            return "";
        }
        try {
            return timeToDate(Long.parseLong(millis.trim()), "yyyy-MM-dd HH:mm:ss");
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /** The current time as digits only (to the millisecond), usable as a file name. */
    public static String getFormattedDateTime() {
        return timeToDate(System.currentTimeMillis(), "yyyyMMddHHmmssSSS");
    }

    /** Downloads and decodes the image at url; null on any failure. Call off the main thread. */
    public static Bitmap getBitmap(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Decodes a base64 image, with or without a "data:image/..;base64," prefix; null on bad data. */
    public static Bitmap stringToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Adds the bitmap to the phone's photo gallery. */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                getFormattedDateTime(), null);
    }

    /** Sets the alpha of the activity's window, e.g. 0.5f to dim it behind a popup and 1f to restore. */
    public static void backgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /** A one-second fade-in. */
    public static Animation showAlpha() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(1000);
        return animation;
    }

    public static boolean appInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
