package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Stand-in for Firebase Analytics, which no registry here serves: it gives one app instance id
 * per install, kept in the app's preferences.
 */
public class FirebaseAnalytics {
    private static final String KEY = "app_instance_id";
    private final SharedPreferences preferences;

    private FirebaseAnalytics(Context context) {
        preferences = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE);
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics(context);
    }

    public Task<String> getAppInstanceId() {
        String id = preferences.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY, id).apply();
        }
        return new Task<>(id);
    }
}
