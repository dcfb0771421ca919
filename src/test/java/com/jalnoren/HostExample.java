package com.jalnoren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalnoren.app.App;
import com.jalnoren.plugin.googleanalytics.PluginGoogleAnalytics;
import com.jalnoren.plugin.googledownloadsound.PluginGoogleDownloadSound;
import com.jalnoren.plugin.interstitial.PluginInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Plays the host app, which is not here: starts App and a main activity, creates the plugins
 * that the host loads, calls their lifecycle and a few of their jobs, and prints what comes
 * back. Run it with: mvn test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.get().mainActivity = activity;

        PluginGoogleAnalytics analytics = new PluginGoogleAnalytics();
        analytics.onCreate();
        analytics.onResume(activity);
        analytics.sendEvent("example", "start", "host");

        PluginGoogleDownloadSound sound = new PluginGoogleDownloadSound();
        sound.onCreate();
        System.out.println("gameGetSoundPath: \"" + sound.gameGetSoundPath() + "\"");
        System.out.println("getLoadingView: " + sound.getLoadingView());

        PluginInterstitial interstitial = new PluginInterstitial();
        interstitial.onCreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        System.out.println("showNative: " + interstitial.showNative());
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
    }
}
