/*
 * Wraps the Vungle SDK as an interstitial plugin. init checks the ad type, takes the app and
 * placement ids from its arguments or from manifest values, and posts SDK initialisation as a UI
 * task. A successful init chains into loading the placement, and the load outcome is reported to
 * the callback at most once per init, on the UI thread. show plays an ad by placement id, and
 * isLoaded asks the SDK about the placement recorded when loading began. The callback,
 * loadNotified and adPlacement are shared between these methods and the asynchronous SDK
 * callbacks, so init must run before load results or isLoaded mean anything.
 */
package com.jalnoren.plugin.vungle;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.BasePlugin;
import com.jalnoren.interfaces.IInterstitial;
import com.jalnoren.interfaces.IInterstitialCallback;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.ManifestUtil;
import com.jalnoren.utils.UIUtil;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public class PluginVungle extends BasePlugin implements IInterstitial {

    private IInterstitialCallback callback;
    private String adPlacement;
    private String appId;
    private String placementId;
    // The load result is reported to the callback only once per init.
    private boolean loadNotified = false;
    private static final String platformName = "Vungle";

    @Override
    public boolean check() {
        // Configured only when both manifest-derived ids are non-empty; any exception during the
        // lookup counts as not configured rather than propagating.
        try {
            return !TextUtils.isEmpty(getAppId()) && !TextUtils.isEmpty(getPlacementId());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void init(IInterstitialCallback callback, String plugJalnorenTypes, String plugAppId, String plugAdId) {
        LogUtil.t("init vungle " + "6.3.12");
        this.callback = callback;
        loadNotified = false;

        // Only ad type "2" is handled by this plugin.
        if (!TextUtils.equals("2", plugJalnorenTypes)) {
            callback.sendUmAdKey(platformName, "无对应广告类型:" + plugJalnorenTypes);
            callback.loadFailure(platformName);
            return;
        }
        // If either passed id is empty, both are replaced by manifest values; e.g. appId "x" with
        // an empty adId still uses the manifest app id as well.
        if (TextUtils.isEmpty(plugAppId) || TextUtils.isEmpty(plugAdId)) {
            plugAppId = getAppId();
            plugAdId = getPlacementId();
            callback.sendUmAdKey(platformName, "key为空");
        } else {
            callback.sendUmAdKey(platformName, "正常");
        }
        // Final copies are required so the anonymous Runnable can capture the possibly reassigned
        // parameters.
        final String finalAppId = plugAppId;
        final String finalAdId = plugAdId;
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                initVungle(finalAppId, finalAdId);
            }
        });
    }

    @Override
    public void show(String plugAdId) {
        if (TextUtils.isEmpty(plugAdId)) {
            plugAdId = getPlacementId();
        }
        final String adId = plugAdId;
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                Vungle.playAd(adId, null, new PlayAdCallback() {
                    @Override
                    public void onAdStart(String placementReferenceId) {
                        LogUtil.t("vungle onAdStart");
                    }

                    @Override
                    public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                        LogUtil.t("vungle onAdEnd");
                    }

                    @Override
                    public void onError(String placementReferenceId, Throwable throwable) {
                        LogUtil.t("vungle onError");
                    }
                });
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // adPlacement is set only once an init has succeeded and loading has begun; before that
        // the SDK is queried with null. It tracks the loaded placement, not an id later passed to
        // show.
        return Vungle.canPlayAd(adPlacement);
    }

    private void initVungle(String plugAppId, final String plugAdId) {
        // Init errors end in a load failure; success chains straight into loading; auto-cache
        // events are only logged.
        Vungle.init(plugAppId, App.get(), new InitCallback() {
            @Override
            public void onSuccess() {
                LogUtil.t("vungle init onSuccess");
                loadPlacement(plugAdId);
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.t("vungle init onError");
                notifyLoadFailure();
            }

            @Override
            public void onAutoCacheAdAvailable(String placementReferenceId) {
                LogUtil.t("vungle init onAutoCacheAdAvailable");
            }
        });
    }

    private void loadPlacement(String plugAdId) {
        // Recorded before loadAd so isLoaded checks the same placement that is being loaded.
        adPlacement = plugAdId;

        Vungle.loadAd(plugAdId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementReferenceId) {
                LogUtil.t("vungle load onAdLoad");
                notifyLoadSuccess();
            }

            @Override
            public void onError(String placementReferenceId, Throwable throwable) {
                LogUtil.t("vungle load onError");
                notifyLoadFailure();
            }
        });
    }

    private void notifyLoadSuccess() {
        // The flag is set before posting, so a second SDK event for the same init, such as a later
        // error, is dropped; the callback itself runs on the UI thread.
        if (callback != null && !loadNotified) {
            loadNotified = true;
            UIUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.loadSuccess(platformName);
                }
            });
        }
    }

    private void notifyLoadFailure() {
        if (callback != null && !loadNotified) {
            loadNotified = true;
            UIUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.loadFailure(platformName);
                }
            });
        }
    }

    private String getPlacementId() {
        // The manifest is read only while the cached field is empty, so an empty result is looked
        // up again on the next call.
        if (TextUtils.isEmpty(placementId)) {
            placementId = ManifestUtil.getValueWithSubString("A12");
        }
        return placementId;
    }

    private String getAppId() {
        if (TextUtils.isEmpty(appId)) {
            appId = ManifestUtil.getValueWithSubString("A11");
        }
        return appId;
    }
}
