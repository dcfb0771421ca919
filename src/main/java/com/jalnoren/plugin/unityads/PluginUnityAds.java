/*
 * Adapts Unity Ads to the host's interstitial interface. init records the callback, uses the given
 * game id or the manifest value, initializes the SDK with a listener, and schedules a check 8
 * seconds later. The ready and error events and that delayed check share loadNotified, so the
 * callback gets at most one load result per init. show and isLoaded call the static UnityAds
 * methods directly.
 */
package com.jalnoren.plugin.unityads;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.BasePlugin;
import com.jalnoren.interfaces.IInterstitial;
import com.jalnoren.interfaces.IInterstitialCallback;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.ManifestUtil;
import com.jalnoren.utils.UIUtil;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * @des UnityAds插屏
 */

public class PluginUnityAds extends BasePlugin implements IInterstitial {

    private static final String platformName = "UnityAds";
    private IInterstitialCallback callback;
    /** 加载结果仅通知一次 **/
    private boolean loadNotified = false;
    @Override
    public boolean check() {
        // Only the game id is required here.
        return !TextUtils.isEmpty(getGameId());
    }

    @Override
    public void init(IInterstitialCallback callback, String adType, String gameId, String sdkId) {
        this.callback = callback;
        // Reset so each init can report its own load result.
        loadNotified=false;
        LogUtil.inter(platformName +" init");
        // An empty argument falls back to the manifest value.
        if (!TextUtils.isEmpty(gameId)) {
            callback.sendUmAdKey(platformName, "正常");
        } else {
            gameId = getGameId();
            callback.sendUmAdKey(platformName, "key为空");
        }
        initSdk(gameId);
        // The timer starts regardless of what initialize reports.
        checkLoadTimeout();
    }

    /**
     * 8s后平台未返回成功和失败统一处理
     */
    private void checkLoadTimeout() {
        UIUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                // If the SDK is ready at 8000 ms but no ready event was reported, success is sent
                // late. If it is not ready and nothing was reported, failure is sent.
                if (isLoaded()) {
                    if (!loadNotified) {
                        if (callback != null) {
                            // In this branch the flag is set only when a callback exists.
                            loadNotified = true;
                            callback.loadSuccess(platformName);
                        }
                    }
                } else {
                    if (loadNotified) return;
                    // Unlike the success branch, the flag is set even with no callback, so no
                    // later event reports anything.
                    loadNotified = true;
                    if (callback != null) callback.loadFailure(platformName);
                }
            }
        },8*1000);
    }

    private void initSdk(String gameId) {
        UnityAds.initialize(App.get().mainActivity, gameId, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
                LogUtil.inter(platformName + " " +"onUnityAdsReady:" + placementId);
                // Ready can fire more than once, and only the first unreported one is sent.
                if (!loadNotified) {
                    if (callback != null) {
                        callback.loadSuccess(platformName);
                        loadNotified = true;
                    }
                }
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                LogUtil.inter(platformName + " " + "onUnityAdsStart:" + placementId);
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                // Start and finish are only logged, and no show or click events reach the
                // callback.
                LogUtil.inter(platformName + " " + "onUnityAdsFinish:" + placementId);
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String msg) {
                LogUtil.inter(platformName + " " + "onUnityAdsError:" + msg);
                if (!loadNotified) {
                    if (callback != null) {
                        callback.loadFailure(platformName);
                        loadNotified = true;
                    }
                }
            }
        });

    }

    @Override
    public void show(String placementId) {
        // The placementId argument is not passed on, so the SDK's default placement is shown on
        // the main activity.
        UnityAds.show(App.get().mainActivity);
    }

    @Override
    public boolean isLoaded() {
        // Readiness of the SDK's default placement, matching what show displays.
        return UnityAds.isReady();
    }


    private String getGameId() {
        return ManifestUtil.getValueWithSubString("A38");
    }
}
