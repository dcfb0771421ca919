package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Mintegral (Mobvista) ad SDK; no ad service is reached. */
public class MIntegralSDK {
    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /** No ad service is reached, so there is nothing to sign in to. */
    public void init(Map<String, String> configuration, Context context) {
    }
}
