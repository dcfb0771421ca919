/*
 * Tests PluginInterstitial under Robolectric by running the main looper for whole seconds and
 * reading the networks' reports back from the "Interstitial" log tag. Each test puts a fresh
 * activity into App's mainActivity and builds a new plugin. Some tests first remove named
 * meta-data entries to change what the plugin finds configured. Each test then checks which
 * reports appear, and in what order, after each stretch of time.
 */
package com.jalnoren.plugin.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import com.jalnoren.app.App;
import com.jalnoren.plugin.unityads.PluginUnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    private PluginInterstitial plugin;

    @Before
    public void setUp() {
        App.get().mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new PluginInterstitial();
    }

    static Bundle metaData() {
        // Returns the live meta-data bundle of Robolectric's package info, so a test can remove
        // keys from it in place.
        return shadowOf(App.get().getPackageManager()).getInternalMutablePackageInfo(App.get().getPackageName())
                .applicationInfo.metaData;
    }

    static void idleFor(int seconds) {
        // Runs every main-looper task due within that many seconds, including delayed ones; the
        // stub SDKs post their reports there, so nothing is reported until this runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the manager logged as the networks' callback. */
    private static List<String> reports() {
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Interstitial")) {
            // Keeps a word, a space and one of the listed endings, so "Vungle loadSuccess" and
            // "UnityAds key:key为空" pass and other log lines of the tag are dropped.
            if (item.msg.matches("\\w+ (key:.*|loadSuccess|loadFailure|show|click)")) {
                reports.add(item.msg);
            }
        }
        return reports;
    }

    @Test
    public void onCreateInitsTheFirstConfiguredNetworkAndMovesOnWhenItFails() {
        metaData().remove("A13");
        metaData().remove("A22");
        // The Unity SDK already ran and showed its ad in this app, so its next init stays silent
        // and its 8-second guard reports a failure.
        PluginUnityAds unityAds = new PluginUnityAds();
        unityAds.init(new RecordingCallback(), "2", "game", "");
        idleFor(1);
        unityAds.show("");
        // Drops the log of this setup so reports() sees only what the plugin logs.
        ShadowLog.reset();

        plugin.onCreate();
        idleFor(1);
        // After one second only the key report is there, because the failure comes from the
        // 8-second guard.
        assertEquals(List.of("UnityAds key:key为空"), reports());
        // This brings the total to 9 seconds, past the guard.
        idleFor(8);
        assertEquals(List.of("UnityAds key:key为空", "UnityAds loadFailure", "Vungle key:key为空", "Vungle loadSuccess"),
                reports());
    }

    @Test
    public void initAllInitsEveryConfiguredNetwork() {
        metaData().remove("A38");
        plugin.onCreate();
        idleFor(1);
        // Clears what onCreate logged, so the expected list holds only what initAll causes.
        ShadowLog.reset();
        plugin.initAll();
        idleFor(9);
        // All three key reports come before any load result.
        assertEquals(List.of("IronSource key:key为空", "Mobvista key:key为空", "Vungle key:key为空",
                "IronSource loadSuccess", "Mobvista loadSuccess", "Vungle loadSuccess"), reports());
    }

    @Test
    public void showNativeIsFalseOfflineAndShowsALoadedAdOnline() {
        plugin.onCreate();
        idleFor(1);
        ConnectivityManager manager = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, NetUtil.isNetActive gives false.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(plugin.showNative());
        idleFor(1);
        // The idle lets any posted show run, so its absence from the log is meaningful.
        assertFalse(reports().contains("IronSource show"));

        // Restores the network info saved before going offline.
        shadowOf(manager).setActiveNetworkInfo(online);
        assertTrue(plugin.showNative());
        idleFor(1);
        // The report list is the failure message, to show what was logged instead.
        assertTrue(reports().toString(), reports().contains("IronSource show"));
    }
}
