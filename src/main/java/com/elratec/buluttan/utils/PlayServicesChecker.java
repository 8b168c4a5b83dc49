/*
 * Checks Google Play services for an activity. On success nothing happens; a problem the user can
 * resolve shows the library's error dialog, and any other problem finishes the activity.
 */
package com.elratec.buluttan.utils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesChecker {

    public static void checkPlayServices(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                // 10001 is passed as the request code for the dialog's result.
                googleApiAvailability.getErrorDialog(activity, status, 10001)
                        .show();
            } else {
                activity.finish();
            }
        }
    }
}
