package com.unity3d.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Unity Ads SDK; no ad service is reached. It initialises once per app
 * process, as the SDK does: later calls are ignored and report nothing. The ad is ready for a non-empty game id and
 * fails otherwise; showing it uses it up. Reports go to the listener on the main thread.
 */
public class UnityAds {
    public enum FinishState {COMPLETED}

    public enum UnityAdsError {INVALID_ARGUMENT, SHOW_ERROR}

    private static final String PLACEMENT = "video";
    private static Application application;
    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, final String gameId, IUnityAdsListener unityAdsListener) {
        if (application == activity.getApplication()) {
            return;
        }
        application = activity.getApplication();
        listener = unityAdsListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = !TextUtils.isEmpty(gameId);
                if (ready) {
                    listener.onUnityAdsReady(PLACEMENT);
                } else {
                    listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "no game id");
                }
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "no ad ready");
            return;
        }
        ready = false;
        listener.onUnityAdsStart(PLACEMENT);
        listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
    }
}
