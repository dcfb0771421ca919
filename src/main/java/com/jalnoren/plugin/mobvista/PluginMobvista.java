/*
 * Adapts the Mintegral reward-video SDK to the host's interstitial interface. init rejects
 * unsupported ad types, takes the app id and key from its arguments or from manifest values, then
 * on the main thread initializes the SDK and creates and loads a reward-video handler. The
 * handler's listener sends at most one load result to the callback, guarded by successNotified,
 * and forwards show and click events. show posts the handler's show call to the main thread, and
 * isLoaded asks the handler whether it is ready. Both rely on the handler built by init's posted
 * task, so init must come first.
 */
package com.jalnoren.plugin.mobvista;

import android.text.TextUtils;
import android.util.Log;

import com.jalnoren.app.App;
import com.jalnoren.base.BasePlugin;
import com.jalnoren.interfaces.IInterstitial;
import com.jalnoren.interfaces.IInterstitialCallback;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.ManifestUtil;
import com.jalnoren.utils.UIUtil;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import java.util.Map;

/**
 * @des Mobvista插屏
 */
public class PluginMobvista extends BasePlugin implements IInterstitial {
    /** 平台名称 **/
    private static final String platformName = "Mobvista";
    /** 日志TAG **/
    private static final String logTag = "Test_Mobvista";
    /**
     * Set in init and read by every listener method, each of which skips the call when it is null.
     */
    private IInterstitialCallback callback;
    /**
     * Null until init's main-thread task runs, which isLoaded treats as not loaded.
     */
    private MTGRewardVideoHandler rewardVideoHandler;
    /** 加载回调通知只发送一次 **/
    private boolean successNotified = false;

    /**
     * True only when both manifest values are non-empty.
     */
    @Override
    public boolean check() {
        //校验Manifest中的配置
        return !TextUtils.isEmpty(getAppKey()) && !TextUtils.isEmpty(getAppId());
    }

    @Override
    public void init(IInterstitialCallback callback, String adType, String appId, String appKey) {
        this.callback = callback;
        // Reset so each init can report its own load result.
        successNotified = false;
        LogUtil.inter(platformName + ":" + "init");
        //初始化校验逻辑
        if (!TextUtils.equals("4", adType)) {
            callback.sendUmAdKey(platformName, "无对应广告类型:" + adType);
            callback.loadFailure(platformName);
            return;
        }
        // If either argument is empty, both are replaced by manifest values, so appId "x" with an
        // empty appKey still switches both and the pair comes from one source.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            appId = getAppId();
            appKey = getAppKey();
            callback.sendUmAdKey(platformName, "key为空");
        } else {
            callback.sendUmAdKey(platformName, "正常");
        }

        // Fresh final copies are needed because the anonymous Runnable can only capture
        // effectively final locals, and appId and appKey may be reassigned above.
        final String finalAppId = appId;
        final String finalAppKey = appKey;
        UIUtil.postTaskSafely(new Runnable() { //放主线程执行
            @Override
            public void run() {
                initSdk(finalAppId, finalAppKey);
                loadRewardVideo(finalAppKey);
            }
        });
    }

    private void initSdk(String appId, String appKey) {
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, String> preferenceMap = sdk.getMTGConfigurationMap(appId, appKey);
        sdk.init(preferenceMap, App.get());
    }

    private void loadRewardVideo(String videoKey) {
        Log.e(logTag, "initMvRewardVideoHanlder:");
        rewardVideoHandler = new MTGRewardVideoHandler(App.get().mainActivity, videoKey);
        // The listener is attached before load() below, so load results reach it.
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {

            @Override
            public void onLoadSuccess(String placementId) {
                Log.e(logTag, "onLoadSuccess:" + Thread.currentThread());
                // Whichever of onLoadSuccess and onVideoLoadSuccess fires first reports success,
                // and the later one is ignored.
                if (callback != null && !successNotified) {
                    callback.loadSuccess(platformName);
                    successNotified = true;
                }
            }

            @Override
            public void onVideoLoadSuccess(String placementId) {
                Log.e(logTag, "onVideoLoadSuccess:" + Thread.currentThread());
                if (callback != null && !successNotified) {
                    callback.loadSuccess(platformName);
                    successNotified = true;
                }
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                Log.e(logTag, "onVideoLoadFail errorMsg:" + errorMsg);
                // Failure sets the same flag, so the callback gets at most one of loadSuccess or
                // loadFailure per init.
                if (callback != null && !successNotified) {
                    callback.loadFailure(platformName);
                    successNotified = true;
                }
            }

            @Override
            public void onShowFail(String errorMsg) {
                // Show failures are only logged and never reach the callback.
                Log.e(logTag, "onShowFail=" + errorMsg);
            }

            @Override
            public void onAdShow() {
                Log.e(logTag, "onAdShow");
                if (callback != null) callback.sendUmShowCb(platformName);
            }

            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                // Close and reward details are only logged.
                Log.e(logTag, "onAdClose rewardinfo :RewardName:" + rewardName + "RewardAmout:" + rewardAmount + " isCompleteView：" + isCompleteView);
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                Log.e(logTag, "onVideoAdClicked");
                if (callback != null) callback.sendUmClickCb(platformName);
            }
        });
        rewardVideoHandler.load();
    }


    @Override
    public void show(final String placementId) {
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread like the handler's creation.
                rewardVideoHandler.show(placementId);
            }
        });

    }

    @Override
    public boolean isLoaded() {
        // The null check covers calls made before init's posted task has run.
        return rewardVideoHandler != null && rewardVideoHandler.isReady();
    }

    private String getAppId() {
        return ManifestUtil.getValueWithSubString("A22");
    }

    private String getAppKey() {
        return ManifestUtil.getValueWithSubString("A23");
    }
}
