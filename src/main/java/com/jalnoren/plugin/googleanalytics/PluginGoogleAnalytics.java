/*
 * Routes the app's IGoogleAnalytics calls to a Google Analytics Tracker, and at creation passes
 * the Firebase app instance id on to AiolosAnalytics. Each resumed activity becomes a screen view
 * named after its class, and the two-argument sendEvent forwards to the three-argument one with a
 * null label. The Tracker sits in one field and getTracker builds it on first use, so tracking
 * calls need no separate setup step. Every method first asks PatchProxy whether a patch replaces
 * it and returns the patch's outcome if so.
 */
package com.jalnoren.plugin.googleanalytics;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.BasePlugin;
import com.jalnoren.plugins.interfaces.IGoogleAnalytics;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.ManifestUtil;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PluginGoogleAnalytics extends BasePlugin implements IGoogleAnalytics {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Tracker tracker;

    @Override
    public void onCreate() {
        // When a patch is installed through changeQuickRedirect, isSupported is true and the
        // patched code has already run, so the body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onCreate()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The id arrives asynchronously, and only a successful lookup reaches the listener, so
        // AiolosAnalytics is not updated if the lookup fails.
        FirebaseAnalytics.getInstance(App.get()).getAppInstanceId().addOnSuccessListener(new OnSuccessListener<String>() {
            // The anonymous listener has its own patch hook, separate from the outer class's
            // field.
            public static ChangeQuickRedirect changeQuickRedirect;

            public void setAppInstanceId(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, "do(String)", new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AiolosAnalytics.get().setGoogleAppInstanceId(s);
            }

            @Override
            public void onSuccess(String id) {
                setAppInstanceId(id);
            }
        });
    }

    private Tracker getTracker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "do()", new Class[0], Tracker.class);
        if (result.isSupported) {
            return (Tracker) result.result;
        }
        // Created lazily with the tracking id from the manifest
        if (this.tracker == null) {
            this.tracker = GoogleAnalytics.getInstance(App.get()).newTracker(ManifestUtil.getValueWithSubString("A8"));
        }
        return this.tracker;
    }

    @Override
    public void onResume(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "onResume(Activity)", new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The fully qualified class name of the activity is used as the screen name, so every
        // resume sends one screen view.
        setScreenName(activity.getClass().getName());
    }

    @Override
    public void setScreenName(String screenName) {
        if (PatchProxy.proxy(new Object[]{screenName}, this, changeQuickRedirect, false, "setScreenName(String)", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty name sends nothing and leaves the tracker's current screen name
        // unchanged.
        if (!TextUtils.isEmpty(screenName)) {
            LogUtil.t("setScreenName:" + screenName);
            // The name must be set on the tracker before the screen view is built and sent,
            // because the hit takes the tracker's current screen name.
            getTracker().setScreenName(screenName);
            getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void sendEvent(String category, String action) {
        if (PatchProxy.proxy(new Object[]{category, action}, this, changeQuickRedirect, false, "sendEvent(String,String)", new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        sendEvent(category, action, null);
    }

    @Override
    public void sendEvent(String category, String action, String label) {
        if (PatchProxy.proxy(new Object[]{category, action, label}, this, changeQuickRedirect, false, "sendEvent(String,String,String)", new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty action is replaced with the fixed value "11111", so every event is sent
        // with some action. Category and label pass through as given, and the label may be null.
        if (TextUtils.isEmpty(action)) {
            action = "11111";
        }
        getTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }
}
