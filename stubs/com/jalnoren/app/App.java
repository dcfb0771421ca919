package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the host app's Application, which loads the plugins. The host's main activity
 * puts itself in mainActivity.
 */
public class App extends Application {
    private static App instance;
    public Activity mainActivity;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
