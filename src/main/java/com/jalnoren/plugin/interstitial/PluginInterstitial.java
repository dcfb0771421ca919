/*
 * Plugin that hands interstitial and native ad work to InterstitialManager. onCreate calls the
 * static prepare before getInstance().init(), and initAll forwards unchanged. showNative forwards
 * only when the network is active and reports whether it forwarded.
 */
package com.jalnoren.plugin.interstitial;

import com.jalnoren.base.BasePlugin;
import com.jalnoren.plugins.interfaces.IInterstitialTest;
import com.jalnoren.plugins.interfaces.INative;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.NetUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PluginInterstitial extends BasePlugin implements IInterstitialTest, INative {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onCreate()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.t("vungle");
        // prepare runs before getInstance is used, and that order is kept in onCreate.
        InterstitialManager.prepare();
        InterstitialManager.getInstance().init();
    }

    @Override
    public boolean showNative() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "showNative()", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!NetUtil.isNetActive()) {
            // Offline, nothing is forwarded and false tells the caller no native ad was requested.
            return false;
        } else {
            LogUtil.t("Interstitial showNative");
            InterstitialManager.getInstance().showNative();
            // True means the request was handed to InterstitialManager, not that an ad was shown.
            return true;
        }
    }

    @Override
    public void initAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "initAll()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        InterstitialManager.getInstance().initAll();
    }
}
