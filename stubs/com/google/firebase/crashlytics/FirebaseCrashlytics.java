// Stand-in for Firebase Crashlytics: keeps the collection switch, logs reports to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static FirebaseCrashlytics instance;

    /**
     * Starts off, so recordException and log do nothing until it is enabled, while Crashlytics
     * collects by default unless the app's manifest turns it off.
     */
    private boolean collectionEnabled;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public void recordException(Throwable throwable) {
        if (isCrashlyticsCollectionEnabled()) {
            Log.e(TAG, "recorded exception", throwable);
        }
    }

    public void log(String message) {
        if (isCrashlyticsCollectionEnabled()) {
            Log.i(TAG, message);
        }
    }
}
