// Stand-in for com.google.android.gms.location.LocationCallback (Google Play services location):
// receives the updates that FusedLocationProviderClient hands on from LocationManager.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
