package com.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/** Stand-in for the host's UI helper: the current language and the main thread's Handler. */
public class UIUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static void postTaskSafely(Runnable task) {
        handler.post(task);
    }

    public static void postTaskDelay(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Runs at once on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
