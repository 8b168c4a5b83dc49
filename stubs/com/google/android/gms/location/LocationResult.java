// Stand-in for com.google.android.gms.location.LocationResult (Google Play services location):
// the batch of locations handed to a LocationCallback, oldest first.
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations == null
                ? Collections.<Location>emptyList() : Collections.unmodifiableList(locations));
    }

    public List<Location> getLocations() {
        return locations;
    }
}
