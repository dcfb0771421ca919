package com.jalnoren.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

/** Stand-in for the host's storage helper. */
public class SdUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /** Deletes what the path holds, and the path itself when deleteThisPath is set. */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getPath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /** A byte count as B, KB, MB or GB text, e.g. 3072 gives "3KB". */
    public static String getFormatSize(double size) {
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(size) + UNITS[unit];
    }

    /** Free bytes of external storage. */
    public static long getSDAvailableSizeByte() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }
}
