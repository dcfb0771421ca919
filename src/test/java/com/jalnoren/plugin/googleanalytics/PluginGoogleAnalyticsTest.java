package com.jalnoren.plugin.googleanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jalnoren.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginGoogleAnalyticsTest {
    private Activity activity;
    private PluginGoogleAnalytics plugin;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.get().mainActivity = activity;
        // Google Analytics logs each hit that it would send instead of sending it.
        GoogleAnalytics.getInstance(App.get()).setDryRun(true);
        plugin = new PluginGoogleAnalytics();
    }

    /** Waits on Google Analytics' own thread until it has logged this many hits. */
    private static List<String> hits(int count) throws InterruptedException {
        List<String> hits = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (hits.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            hits.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                if (item.msg.contains("Would have sent hit")) {
                    hits.add(item.msg);
                }
            }
        }
        assertEquals(hits.toString(), count, hits.size());
        return hits;
    }

    @Test
    public void resumeReportsTheActivityAsAScreenAndAnEmptyNameSendsNothing() throws Exception {
        plugin.onResume(activity);
        plugin.setScreenName("");
        plugin.setScreenName(null);
        plugin.sendEvent("after", "empty names");
        List<String> hits = hits(2);
        assertTrue(hits.get(0), hits.get(0).contains("t=screenview"));
        assertTrue(hits.get(0), hits.get(0).contains("cd=android.app.Activity"));
        assertTrue(hits.get(1), hits.get(1).contains("t=event"));
    }

    @Test
    public void eventsCarryCategoryActionAndLabelAndAnEmptyActionBecomes11111() throws Exception {
        plugin.sendEvent("game", "", "level 1");
        plugin.sendEvent("menu", "open");
        List<String> hits = hits(2);
        assertTrue(hits.get(0), hits.get(0).contains("ec=game") && hits.get(0).contains("ea=11111")
                && hits.get(0).contains("el=level 1"));
        assertTrue(hits.get(1), hits.get(1).contains("ec=menu") && hits.get(1).contains("ea=open"));
        // The two-argument form sends no label.
        assertTrue(hits.get(1), hits.get(1).contains("el=,"));
    }

    @Test
    public void theAppInstanceIdReachesAiolosAnalytics() {
        plugin.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AiolosAnalytics");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg, logs.get(0).msg.matches("googleAppInstanceId=[0-9a-f]{32}"));
    }
}
