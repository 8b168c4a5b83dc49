// Stand-in for com.google.android.gms.location.LocationServices (Google Play services location):
// the entry point giving a FusedLocationProviderClient that works over android.location.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
