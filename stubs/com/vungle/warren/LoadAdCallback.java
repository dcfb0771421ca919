package com.vungle.warren;

/** Stand-in for the Vungle ad SDK's load callback. */
public interface LoadAdCallback {
    void onAdLoad(String placementReferenceId);

    void onError(String placementReferenceId, Throwable throwable);
}
