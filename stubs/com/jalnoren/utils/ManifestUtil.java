package com.jalnoren.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalnoren.app.App;

/** Stand-in for the host's reader of the settings in the manifest's meta-data. */
public class ManifestUtil {
    /** The application's meta-data value of that name as text; "" when it is not there. */
    public static String getValueWithSubString(String key) {
        try {
            Bundle metaData = App.get().getPackageManager()
                    .getApplicationInfo(App.get().getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
