// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger, under the name g_2 that
// the library fragment com/facebook/b0/d.java calls: d(Context) = getAnonymousAppDeviceGUID, an id
// made once ("XZ" + random UUID) and kept in the SDK's preferences file.
package com.facebook.b0;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class g_2 {

    private static final String PREFS = "com.facebook.sdk.appEventPreferences";
    private static final String KEY = "anonymousAppDeviceGUID";

    private g_2() {
    }

    public static synchronized String d(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String guid = preferences.getString(KEY, null);
        if (guid == null) {
            guid = "XZ" + UUID.randomUUID().toString();
            preferences.edit().putString(KEY, guid).apply();
        }
        return guid;
    }
}
