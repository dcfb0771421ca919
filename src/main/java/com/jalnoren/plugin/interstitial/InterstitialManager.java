package com.jalnoren.plugin.interstitial;

import com.jalnoren.interfaces.IInterstitial;
import com.jalnoren.interfaces.IInterstitialCallback;
import com.jalnoren.plugin.ironsource.PluginIronSource;
import com.jalnoren.plugin.mobvista.PluginMobvista;
import com.jalnoren.plugin.unityads.PluginUnityAds;
import com.jalnoren.plugin.vungle.PluginVungle;
import com.jalnoren.utils.LogUtil;

/**
 * Holds the four ad networks and is the callback that they report to. init() sets the first
 * configured network going and, on its load failure, the next one; initAll() sets every
 * configured network going at once.
 */
public class InterstitialManager implements IInterstitialCallback {
    /** Each network's name, as it reports itself, and the ad type that it serves. */
    private static final String[] NAMES = {"IronSource", "Mobvista", "UnityAds", "Vungle"};
    private static final String[] AD_TYPES = {"2", "4", "2", "2"};
    private static IInterstitial[] adapters;
    private static InterstitialManager instance;
    /** The network that init() is waiting on, or -1. */
    private int current = -1;

    public static synchronized void prepare() {
        if (adapters == null) {
            adapters = new IInterstitial[]{new PluginIronSource(), new PluginMobvista(), new PluginUnityAds(), new PluginVungle()};
        }
    }

    public static synchronized InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    public void init() {
        initFrom(0);
    }

    private void initFrom(int start) {
        current = -1;
        for (int i = start; i < adapters.length; i++) {
            if (adapters[i].check()) {
                current = i;
                // Empty ids: the network takes its ids from the manifest.
                adapters[i].init(this, AD_TYPES[i], "", "");
                return;
            }
        }
    }

    public void initAll() {
        current = -1;
        for (int i = 0; i < adapters.length; i++) {
            if (adapters[i].check()) {
                adapters[i].init(this, AD_TYPES[i], "", "");
            }
        }
    }

    public void showNative() {
        for (IInterstitial adapter : adapters) {
            if (adapter.isLoaded()) {
                adapter.show("");
                return;
            }
        }
    }

    @Override
    public void loadSuccess(String platform) {
        LogUtil.inter(platform + " loadSuccess");
    }

    @Override
    public void loadFailure(String platform) {
        LogUtil.inter(platform + " loadFailure");
        if (current >= 0 && NAMES[current].equals(platform)) {
            initFrom(current + 1);
        }
    }

    @Override
    public void sendUmAdKey(String platform, String status) {
        LogUtil.inter(platform + " key:" + status);
    }

    @Override
    public void sendUmShowCb(String platform) {
        LogUtil.inter(platform + " show");
    }

    @Override
    public void sendUmClickCb(String platform) {
        LogUtil.inter(platform + " click");
    }
}
