/*
 * Adapts the IronSource interstitial SDK to the app's IInterstitial interface, reporting results
 * to an IInterstitialCallback. init stores the callback, and for priority "2" picks a key, starts
 * the SDK, registers the listener and requests the first ad; any other priority reports a failure
 * at once. The loaded flag lets only the first ready or failed result after each init reach the
 * callback. Show and click events are reported every time. show posts the SDK's show call as a
 * task, and isLoaded asks the SDK directly.
 */
package com.jalnoren.plugin.ironsource;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.BasePlugin;
import com.jalnoren.interfaces.IInterstitial;
import com.jalnoren.interfaces.IInterstitialCallback;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.ManifestUtil;
import com.jalnoren.utils.UIUtil;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PluginIronSource extends BasePlugin implements IInterstitial {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String adNetworkName = "IronSource";
    /**
     * Set by init, so it is null until init runs, and each listener callback checks for null
     * before using it.
     */
    private IInterstitialCallback callback;
    // Set once the first load result has been reported to the callback
    private boolean loaded = false;

    /**
     * The SDK is started for the interstitial ad unit only, with App's mainActivity as its
     * activity.
     */
    private void initSdk(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, "do(String)", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        IronSource.init(App.get().mainActivity, key, IronSource.AD_UNIT.INTERSTITIAL);
    }

    private String getAppKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "do()", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Fallback key read from the manifest. It is used by check and when init receives an empty
        // key.
        return ManifestUtil.getValueWithSubString("A13");
    }

    private void setListenerAndLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "if()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener is registered before loadInterstitial, so the result of the first load has
        // a receiver.
        IronSource.setInterstitialListener(new InterstitialListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInterstitialAdReady() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onInterstitialAdReady()", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.inter("IronSource onInterstitialAdReady");
                // Only the first result after init is reported. Later loads, such as the reload
                // after a close, find loaded already true and stay silent.
                if (!PluginIronSource.this.loaded) {
                    PluginIronSource.this.loaded = true;
                    if (PluginIronSource.this.callback != null) {
                        PluginIronSource.this.callback.loadSuccess("IronSource");
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "onInterstitialAdLoadFailed(IronSourceError)", new Class[]{IronSourceError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.inter("IronSource onInterstitialAdLoadFailed");
                // A failure also sets loaded, so after a first failure neither a later success nor
                // a later failure is reported until init runs again.
                if (!PluginIronSource.this.loaded) {
                    PluginIronSource.this.loaded = true;
                    if (PluginIronSource.this.callback != null) {
                        PluginIronSource.this.callback.loadFailure("IronSource");
                    }
                }
            }

            @Override
            public void onInterstitialAdOpened() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onInterstitialAdOpened()", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.inter("IronSource onInterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onInterstitialAdClosed()", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.inter("IronSource onInterstitialAdClosed");
                // Each closed ad starts loading the next one, so an ad can be ready for the next
                // show without another init.
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onInterstitialAdShowSucceeded()", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.inter("IronSource onInterstitialAdShowSucceeded");
                // Counted on each successful show, not just the first.
                if (PluginIronSource.this.callback != null) {
                    PluginIronSource.this.callback.sendUmShowCb("IronSource");
                }
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "onInterstitialAdShowFailed(IronSourceError)", new Class[]{IronSourceError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.inter("IronSource onInterstitialAdShowFailed");
            }

            @Override
            public void onInterstitialAdClicked() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onInterstitialAdClicked()", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.inter("IronSource onInterstitialAdClicked");
                if (PluginIronSource.this.callback != null) {
                    PluginIronSource.this.callback.sendUmClickCb("IronSource");
                }
            }
        });
        IronSource.loadInterstitial();
    }

    @Override
    public boolean check() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "check()", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            // True when the manifest holds a non-empty key. Any exception while reading it counts
            // as unavailable.
            return !TextUtils.isEmpty(getAppKey());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void init(IInterstitialCallback callback, String priority, String key, String isinit) {
        if (PatchProxy.proxy(new Object[]{callback, priority, key, isinit}, this, changeQuickRedirect, false, "init(IInterstitialCallback,String,String,String)", new Class[]{IInterstitialCallback.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback is used without a null check below, so init needs a non-null callback.
        this.callback = callback;
        // Only priority "2" starts the SDK. For example, priority "1" sends the message
        // "无对应广告类型:1" (no matching ad type) and an immediate loadFailure.
        if (TextUtils.equals("2", priority)) {
            // Reset so that the first result of this new load is reported again.
            this.loaded = false;
            if (TextUtils.isEmpty(key)) {
                // An empty key falls back to the manifest key, and the callback receives "key为空"
                // (key is empty) instead of "正常" (normal).
                key = getAppKey();
                callback.sendUmAdKey("IronSource", "key为空");
            } else {
                callback.sendUmAdKey("IronSource", "正常");
            }
            // isinit is only written to the log and has no other effect.
            LogUtil.inter("IronSource init:" + key + "==" + isinit);
            initSdk(key);
            setListenerAndLoad();
            return;
        }
        callback.sendUmAdKey("IronSource", "无对应广告类型:" + priority);
        callback.loadFailure("IronSource");
    }

    @Override
    public void show(String pages) {
        if (PatchProxy.proxy(new Object[]{pages}, this, changeQuickRedirect, false, "show(String)", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The show call is posted through UIUtil.postTaskSafely instead of being made directly, so
        // it runs when the posted task runs, after show has returned.
        UIUtil.postTaskSafely(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "run()", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                IronSource.showInterstitial();
            }
        });
    }

    @Override
    public boolean isLoaded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "isLoaded()", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reads the SDK's live readiness rather than the loaded field, which only records whether
        // the first result was reported.
        return IronSource.isInterstitialReady();
    }
}
