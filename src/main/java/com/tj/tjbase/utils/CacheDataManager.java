/*
 * Both public methods cover getCacheDir and getExternalCacheDir together. A null external cache
 * dir, which the platform returns when external storage is unavailable, counts as zero bytes and
 * is skipped when clearing.
 */
package com.tj.tjbase.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理（内部缓存目录和外部缓存目录）
 */
public class CacheDataManager {

    /**
     * 例如 "0kb"、"12.5KB"、"3.2MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Clears depth-first and stops at the first child that fails to delete, returning false.
     * Directories are emptied but left in place, so only plain files reach delete().
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return dir == null || dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) return 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so that file's own length is used.
        if (files == null) return file.length();
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // For example, 1536 bytes gives 1.5 KB, returned as "1.50KB", and 5,000,000 bytes gives
        // "4.77MB" after HALF_UP rounding to two places; anything under 1024 bytes is "0kb".
        double kb = size / 1024d;
        if (kb < 1) {
            return "0kb";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
