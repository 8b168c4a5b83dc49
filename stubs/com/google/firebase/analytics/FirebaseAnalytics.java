// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics): logs each event
// it is given (android.util.Log, tag "FirebaseAnalytics") and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Event names and parameters are not checked against the SDK's naming and length limits.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder("logEvent ").append(name);
        if (params != null) {
            text.append(" {");
            for (String key : params.keySet()) {
                text.append(' ').append(key).append('=').append(params.get(key));
            }
            text.append(" }");
        }
        Log.i(TAG, text.toString());
    }
}
