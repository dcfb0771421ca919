package com.jalnoren.analytics;

import android.util.Log;

/** Stand-in for the client of the maker's analytics service: it logs what it is given. */
public class AiolosAnalytics {
    private static final String TAG = "AiolosAnalytics";
    private static final AiolosAnalytics instance = new AiolosAnalytics();

    public static AiolosAnalytics get() {
        return instance;
    }

    public void setGoogleAppInstanceId(String id) {
        Log.i(TAG, "googleAppInstanceId=" + id);
    }

    public void recordEvent(String eventId, String value, String extra) {
        Log.i(TAG, "event " + eventId + " " + value + " " + extra);
    }
}
