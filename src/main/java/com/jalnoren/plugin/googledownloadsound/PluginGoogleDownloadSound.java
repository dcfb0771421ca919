/*
 * Serves a sound pack managed by SoundManager to the game, and shows a loading view while a
 * non-English pack is still downloading. onCreate initialises SoundManager, and gameGetSoundPath
 * returns its current path. gameGetSoundPath also records one analytics event per call, holding a
 * Y/N availability state and the network type. getLoadingView gives a started SoundLoadingView
 * only when the device is online, the language is not English, no path exists yet and SoundManager
 * reports a download in progress; otherwise it returns null.
 */
package com.jalnoren.plugin.googledownloadsound;

import android.text.TextUtils;
import android.view.View;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.BasePlugin;
import com.jalnoren.plugin.googledownloadsound.view.SoundLoadingView;
import com.jalnoren.plugins.interfaces.IGoogleDownloadSound;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UIUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PluginGoogleDownloadSound extends BasePlugin implements IGoogleDownloadSound {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onCreate()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base plugin setup runs before SoundManager is initialised.
        super.onCreate();
        SoundManager.getInstance().init();
    }

    @Override
    public String gameGetSoundPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "gameGetSoundPath()", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The path may be empty when no pack is available yet, and it is returned to the game as
        // is.
        String soundPath = SoundManager.getInstance().getSoundPath();
        // "N" is reported when a non-English sound pack is missing and cannot be fetched right now
        String state = "Y";
        if (!"en".equals(UIUtil.getLanguage()) && TextUtils.isEmpty(soundPath)) {
            // Marks on SoundManager that the game asked for a pack it does not have.
            SoundManager.getInstance().soundRequested = true;
            // For example, with language "fr" and an empty path: if the device is offline, or a
            // fail message is set, state becomes "N"; if it is online with no fail message, state
            // stays "Y". English never yields "N".
            if (!NetUtil.isNetActive() || !TextUtils.isEmpty(SoundManager.getInstance().failMessage)) {
                state = "N";
            }
        }
        // Recorded on every call, English included, together with the network label from
        // getNetworkType.
        AiolosAnalytics.get().recordEvent("70b75319-8b9c-417d-bb92-e5a1d141e090", state, getNetworkType());
        return soundPath;
    }

    @Override
    public View getLoadingView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "getLoadingView()", new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else if (!NetUtil.isNetActive()) {
            // Offline always yields no loading view, even if a download flag is still set.
            return null;
        } else {
            String soundPath = SoundManager.getInstance().getSoundPath();
            if (!"en".equals(UIUtil.getLanguage())) {
                if (TextUtils.isEmpty(soundPath)) {
                    if (SoundManager.getInstance().downloading) {
                        // Built on App's mainActivity and started before it is handed back, so the
                        // caller only needs to attach it.
                        SoundLoadingView loadingView = new SoundLoadingView(App.get().mainActivity);
                        loadingView.start();
                        return loadingView;
                    }
                }
            }
            return null;
        }
    }

    private String getNetworkType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "do()", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!NetUtil.isNetActive()) {
            return "unnetwork";
        } else {
            // Returns one of three labels: "unnetwork" when offline, "4g" when mobile traffic is
            // in use, and "wifi" otherwise.
            return NetUtil.isUseTraffic() ? "4g" : "wifi";
        }
    }
}
