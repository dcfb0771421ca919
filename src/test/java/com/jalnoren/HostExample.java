package com.jalnoren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.plugin.googleanalytics.PluginGoogleAnalytics;
import com.jalnoren.plugin.googledownloadsound.PluginGoogleDownloadSound;
import com.jalnoren.plugin.interstitial.PluginInterstitial;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.ui.fragment.DownloadManagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Plays the host app, which is not here: starts App and a main activity, creates the plugins
 * that the host loads, calls their lifecycle and a few of their jobs, opens the download
 * manager screen and prints what comes back. Run it with: mvn test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.get().mainActivity = activity;

        PluginGoogleAnalytics analytics = new PluginGoogleAnalytics();
        analytics.onCreate();
        analytics.onResume(activity);
        analytics.sendEvent("example", "start", "host");

        PluginGoogleDownloadSound sound = new PluginGoogleDownloadSound();
        sound.onCreate();
        System.out.println("gameGetSoundPath: \"" + sound.gameGetSoundPath() + "\"");
        System.out.println("getLoadingView: " + sound.getLoadingView());

        PluginInterstitial interstitial = new PluginInterstitial();
        interstitial.onCreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        System.out.println("showNative: " + interstitial.showNative());
        shadowOf(Looper.getMainLooper()).idle();

        File pack = new File(App.get().getExternalFilesDir("subpackage"), "level1");
        pack.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pack, "data.bin"))) {
            out.write(new byte[3000]);
        }
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, DownloadManagerFragment.Companion.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recy_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + i + ": " + texts(list.getChildAt(i)));
        }
        Thread.sleep(1000);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
