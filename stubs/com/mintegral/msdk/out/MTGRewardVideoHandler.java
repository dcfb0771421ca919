package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Mintegral (Mobvista) ad SDK's reward video of one unit; no ad service is
 * reached. A load is ready for a non-empty unit id and fails otherwise; showing the video uses
 * it up. Reports go to the listener on the main thread.
 */
public class MTGRewardVideoHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onVideoLoadFail("no unit id");
                    return;
                }
                ready = true;
                // The campaign arrives first, then its video.
                listener.onLoadSuccess(unitId);
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        if (!ready) {
            listener.onShowFail("no video loaded");
            return;
        }
        ready = false;
        listener.onAdShow();
        listener.onAdClose(true, rewardId, 1);
    }
}
