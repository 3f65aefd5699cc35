/*
 * Measures and empties the app's internal cache directory and, when present, its external cache
 * directory. Sizes are summed recursively and turned into a one-decimal string with a unit.
 * Clearing removes everything inside the two roots but keeps the root folders themselves.
 */
package com.garberex.dida.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CleanMessageUtil {

    /** Size of the cache folders, formatted like "0.0Byte", "12.3KB" or "1.2MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        // The external cache is null when shared storage is unavailable, and it then adds nothing.
        if (external != null) {
            size += getFolderSize(external);
        }
        return getFormatSize(size);
    }

    /** Deletes the contents of the cache folders. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteContents(external);
        }
    }

    private static long getFolderSize(File file) {
        // A missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which is then counted as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Only the contents go; the root folder passed in is never deleted.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Recursing first empties the subfolder, because delete fails on a non-empty
                // directory.
                deleteContents(child);
            }
            // A failed delete is ignored, so the files that remain still show in the next size
            // total.
            child.delete();
        }
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Under 1024 bytes the raw double is printed, e.g. 512 gives "512.0Byte".
        if (kb < 1) {
            return size + "Byte";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // 1536 bytes gives kb 1.5 and therefore "1.5KB".
            return scale(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb) + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            return scale(gb) + "GB";
        }
        return scale(tb) + "TB";
    }

    private static String scale(double value) {
        // The exact binary value of the double is rounded half up to one decimal.
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
