package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Vungle ad SDK; no ad service is reached. Init succeeds for a non-empty app
 * id; a load after it is ready for a non-empty placement and fails otherwise; playing an ad
 * uses it up. Reports go to the callbacks on the main thread.
 */
public class Vungle {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> readyPlacements = new HashSet<>();
    private static boolean initialized;

    public static void init(final String appId, Context context, final InitCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialized = !TextUtils.isEmpty(appId);
                if (initialized) {
                    callback.onSuccess();
                } else {
                    callback.onError(new IllegalArgumentException("no app id"));
                }
            }
        });
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (initialized && !TextUtils.isEmpty(placementId)) {
                    readyPlacements.add(placementId);
                    callback.onAdLoad(placementId);
                } else {
                    readyPlacements.remove(placementId);
                    callback.onError(placementId, new IllegalStateException("no ad for " + placementId));
                }
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return readyPlacements.contains(placementId);
    }

    /** The settings are not used here; the plugin passes none. */
    public static void playAd(String placementId, Object settings, PlayAdCallback callback) {
        if (!readyPlacements.remove(placementId)) {
            callback.onError(placementId, new IllegalStateException("no ad for " + placementId));
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
    }
}
