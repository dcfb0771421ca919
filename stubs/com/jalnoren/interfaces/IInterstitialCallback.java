package com.jalnoren.interfaces;

/** Stand-in for the host's interface through which an ad network reports back. */
public interface IInterstitialCallback {
    void loadSuccess(String platform);

    void loadFailure(String platform);

    void sendUmAdKey(String platform, String status);

    void sendUmShowCb(String platform);

    void sendUmClickCb(String platform);
}
