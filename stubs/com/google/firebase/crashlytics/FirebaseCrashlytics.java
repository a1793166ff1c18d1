/*
 * Stand-in for Firebase Crashlytics: its components do not register without the libraries' merged
 * manifests, and the crash-report service is not rebuilt. It writes each recorded exception, with the
 * user id and the custom keys set before it, to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> keys = new LinkedHashMap<>();
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }

    public synchronized void recordException(Throwable throwable) {
        Log.e("Crashlytics", "user " + userId + " " + keys, throwable);
    }
}
