package com.jalnoren.base;

import android.app.Activity;

/**
 * Stand-in for the host's plugin base class. The host calls these lifecycle methods; their own
 * bodies do nothing.
 */
public class BasePlugin {
    public void onCreate() {
    }

    public void onResume(Activity activity) {
    }
}
