package com.jalnoren.plugin.interstitial;

import static com.jalnoren.plugin.interstitial.InterstitialManagerTest.idleFor;
import static com.jalnoren.plugin.interstitial.InterstitialManagerTest.metaData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalnoren.app.App;
import com.jalnoren.interfaces.IInterstitial;
import com.jalnoren.plugin.ironsource.PluginIronSource;
import com.jalnoren.plugin.mobvista.PluginMobvista;
import com.jalnoren.plugin.unityads.PluginUnityAds;
import com.jalnoren.plugin.vungle.PluginVungle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The four ad network plugins, each through its ad SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {
    private final RecordingCallback callback = new RecordingCallback();

    @Before
    public void setUp() {
        App.get().mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static IInterstitial[] networks() {
        return new IInterstitial[]{new PluginIronSource(), new PluginMobvista(), new PluginUnityAds(), new PluginVungle()};
    }

    @Test
    public void checkPassesOnlyWithTheManifestIds() {
        for (IInterstitial network : networks()) {
            assertTrue(network.getClass().getSimpleName(), network.check());
        }
        for (String key : new String[]{"A13", "A23", "A38", "A12"}) {
            metaData().remove(key);
        }
        for (IInterstitial network : networks()) {
            assertFalse(network.getClass().getSimpleName(), network.check());
        }
    }

    @Test
    public void aWrongAdTypeFailsAtOnce() {
        new PluginIronSource().init(callback, "4", "key", "");
        new PluginMobvista().init(callback, "2", "app", "key");
        new PluginVungle().init(callback, "4", "app", "placement");
        assertEquals(List.of("key IronSource 无对应广告类型:4", "loadFailure IronSource",
                "key Mobvista 无对应广告类型:2", "loadFailure Mobvista",
                "key Vungle 无对应广告类型:4", "loadFailure Vungle"), callback.reports);
    }

    @Test
    public void eachInitReportsOneLoadResultAndAShownAdIsNoLongerLoaded() {
        IInterstitial[] networks = networks();
        String[] adTypes = {"2", "4", "2", "2"};
        for (int i = 0; i < networks.length; i++) {
            assertFalse(networks[i].isLoaded());
            networks[i].init(callback, adTypes[i], "", "");
        }
        idleFor(9);
        assertEquals(List.of("key IronSource key为空", "key Mobvista key为空", "key UnityAds key为空", "key Vungle key为空",
                "loadSuccess IronSource", "loadSuccess UnityAds", "loadSuccess Mobvista", "loadSuccess Vungle"),
                callback.reports);
        for (IInterstitial network : networks) {
            assertTrue(network.getClass().getSimpleName(), network.isLoaded());
        }
        callback.reports.clear();
        for (int i = 1; i < networks.length; i++) {
            networks[i].show("");
        }
        idleFor(1);
        for (int i = 1; i < networks.length; i++) {
            assertFalse(networks[i].getClass().getSimpleName(), networks[i].isLoaded());
        }
        // IronSource loads its next ad after each close, without a second load result.
        networks[0].show("");
        idleFor(1);
        assertTrue(networks[0].isLoaded());
        assertEquals(List.of("show Mobvista", "show IronSource"), callback.reports);
    }

    @Test
    public void aLoadWithoutAnIdFails() {
        for (String key : new String[]{"A13", "A23", "A38", "A11"}) {
            metaData().remove(key);
        }
        new PluginIronSource().init(callback, "2", "", "");
        new PluginMobvista().init(callback, "4", "", "");
        new PluginUnityAds().init(callback, "2", "", "");
        // Without an app id the Vungle SDK's own init fails.
        new PluginVungle().init(callback, "2", "", "");
        idleFor(9);
        assertEquals(List.of("key IronSource key为空", "key Mobvista key为空", "key UnityAds key为空", "key Vungle key为空",
                "loadFailure IronSource", "loadFailure UnityAds", "loadFailure Mobvista", "loadFailure Vungle"),
                callback.reports);
    }

    @Test
    public void unityAdsDecidesByReadinessAfterEightSecondsWhenTheSdkIsSilent() {
        PluginUnityAds unityAds = new PluginUnityAds();
        unityAds.init(callback, "2", "game", "");
        idleFor(9);
        unityAds.show("");
        // The SDK starts once per app, so this init hears nothing from it.
        unityAds.init(callback, "2", "game", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertEquals(List.of("key UnityAds 正常", "loadSuccess UnityAds", "key UnityAds 正常"), callback.reports);
        idleFor(1);
        assertEquals(List.of("key UnityAds 正常", "loadSuccess UnityAds", "key UnityAds 正常", "loadFailure UnityAds"),
                callback.reports);
    }
}
