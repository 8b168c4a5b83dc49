/*
 * Fused location callback that passes each location in a result on to its LocationListener,
 * skipping a location only when it is the very same object as the last one passed.
 */
package com.elratec.buluttan.homewidget.common;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class WidgetLocationCallback extends LocationCallback {

    private LocationListener callback;
    private Location lastLocation;

    public WidgetLocationCallback(LocationListener callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        for (Location location: locationResult.getLocations()) {
            Log.d("WidgetLocationListener","Location update: " + location.toString());
            // The check compares references, not coordinates, so a new Location with identical
            // coordinates is still forwarded.
            if (lastLocation == null || lastLocation != location) {
                Log.d("WidgetLocationListener","Location changed to: " + location.toString());
                lastLocation = location;
                callback.onLocationChanged(location);
            }
        }
    }
}
