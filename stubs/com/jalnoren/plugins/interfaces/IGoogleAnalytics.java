package com.jalnoren.plugins.interfaces;

/** Stand-in for the host's analytics plugin interface. */
public interface IGoogleAnalytics {
    void setScreenName(String screenName);

    void sendEvent(String category, String action);

    void sendEvent(String category, String action, String label);
}
