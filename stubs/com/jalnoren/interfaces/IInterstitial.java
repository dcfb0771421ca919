package com.jalnoren.interfaces;

/** Stand-in for the host's interface of one interstitial ad network. */
public interface IInterstitial {
    boolean check();

    void init(IInterstitialCallback callback, String adType, String appId, String adId);

    void show(String adId);

    boolean isLoaded();
}
