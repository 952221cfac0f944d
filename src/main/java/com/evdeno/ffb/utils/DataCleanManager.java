package com.evdeno.ffb.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches: the internal cache directory and, when external storage
 * is mounted, the external one.
 */
public class DataCleanManager {

    /** The total cache size as text such as "0K", "512K", "1.2M" or "2G". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getSize(context.getExternalCacheDir());
        }
        double k = size / 1024.0;
        if (k < 1) {
            return "0K";
        }
        String[] units = {"K", "M", "G"};
        int i = 0;
        while (k >= 1024 && i < units.length - 1) {
            k /= 1024;
            i++;
        }
        return new BigDecimal(k).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }

    /** Deletes everything inside both cache directories; the directories themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }
}
