package com.jalnoren.utils;

import android.util.Log;

/** Stand-in for the host's log helper. */
public class LogUtil {
    public static void t(String msg) {
        Log.d("LogUtil", msg);
    }

    /** Interstitial reports. */
    public static void inter(String msg) {
        Log.d("Interstitial", msg);
    }
}
