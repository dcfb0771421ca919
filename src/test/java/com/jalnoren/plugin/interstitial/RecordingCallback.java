/*
 * Keeps each report an ad network makes as one line of text in reports, with the kind of report
 * first and then the platform. For example, loadFailure("UnityAds") adds "loadFailure UnityAds".
 * The tests hand it to a network that needs a callback.
 */
package com.jalnoren.plugin.interstitial;

import com.jalnoren.interfaces.IInterstitialCallback;

import java.util.ArrayList;
import java.util.List;

/** Records what an ad network reports, one line a report. */
class RecordingCallback implements IInterstitialCallback {
    final List<String> reports = new ArrayList<>();

    @Override
    public void loadSuccess(String platform) {
        reports.add("loadSuccess " + platform);
    }

    @Override
    public void loadFailure(String platform) {
        reports.add("loadFailure " + platform);
    }

    @Override
    public void sendUmAdKey(String platform, String status) {
        // Key reports also carry the status after the platform.
        reports.add("key " + platform + " " + status);
    }

    @Override
    public void sendUmShowCb(String platform) {
        reports.add("show " + platform);
    }

    @Override
    public void sendUmClickCb(String platform) {
        reports.add("click " + platform);
    }
}
