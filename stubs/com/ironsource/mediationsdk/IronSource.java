package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Stand-in for the IronSource ad SDK; no ad service is reached. A load is ready for a non-empty
 * app key and fails otherwise; showing an ad uses it up. Reports go to the listener on the main
 * thread.
 */
public class IronSource {
    public enum AD_UNIT {INTERSTITIAL}

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static InterstitialListener listener;
    private static boolean ready;

    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = !TextUtils.isEmpty(appKey);
                if (ready) {
                    listener.onInterstitialAdReady();
                } else {
                    listener.onInterstitialAdLoadFailed(new IronSourceError());
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        if (!ready) {
            listener.onInterstitialAdShowFailed(new IronSourceError());
            return;
        }
        ready = false;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        listener.onInterstitialAdClosed();
    }
}
