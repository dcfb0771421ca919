package com.mintegral.msdk.out;

/** Stand-in for the Mintegral (Mobvista) ad SDK's reward video listener. */
public interface RewardVideoListener {
    void onLoadSuccess(String placementId);

    void onVideoLoadSuccess(String placementId);

    void onVideoLoadFail(String errorMsg);

    void onShowFail(String errorMsg);

    void onAdShow();

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onVideoAdClicked(String placementId);
}
