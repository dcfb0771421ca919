package com.jalnoren.plugins.interfaces;

/** Stand-in for the host's interface that sets every ad network going. */
public interface IInterstitialTest {
    void initAll();
}
