// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services base):
// only the status code the app reads.
package com.google.android.gms.common;

public final class ConnectionResult {

    /** The connection (here: Play services) is available. */
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
