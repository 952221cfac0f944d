/*
 * Fills the app cache directory with files of known sizes and checks the size text
 * DataCleanManager reports, counting files inside a subfolder too. It also checks that
 * clearAllCache empties the directory but keeps it. Each test clears first, so files from the
 * other test or an earlier run don't skew the size.
 */
package com.evdeno.ffb.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Cache size text and clearing.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sizeCountsNestedFilesAndClearEmptiesTheCache() throws Exception {
        // Starting from an empty cache makes the "0K" baseline exact.
        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));

        write(new File(context.getCacheDir(), "a"), 1024 * 1024);
        File sub = new File(context.getCacheDir(), "sub");
        assertTrue(sub.mkdirs());
        write(new File(sub, "b"), 512 * 1024);
        // 1,048,576 plus 524,288 bytes is 1,572,864 bytes, shown as "1.5M". So units are
        // 1024-based, and the file in the subfolder is counted.
        assertEquals("1.5M", DataCleanManager.getTotalCacheSize(context));

        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
        // Only the entries go; the cache directory itself must survive clearing.
        assertTrue(context.getCacheDir().isDirectory());
        assertEquals(0, context.getCacheDir().list().length);
    }

    @Test
    public void smallSizesShowInK() throws Exception {
        DataCleanManager.clearAllCache(context);
        write(new File(context.getCacheDir(), "c"), 2048);
        // 2048 bytes is 2 × 1024, shown as "2K".
        assertEquals("2K", DataCleanManager.getTotalCacheSize(context));
        DataCleanManager.clearAllCache(context);
    }

    /**
     * Writes zero bytes of the given count, so the file length equals bytes exactly.
     */
    private static void write(File file, int bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }
}
