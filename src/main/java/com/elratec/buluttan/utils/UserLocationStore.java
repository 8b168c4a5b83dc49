/*
 * Caches user locations in memory and loads them from UserLocation on the first read. Saving sorts
 * the given list in place, keeps it as the cache, then persists it.
 */
package com.elratec.buluttan.utils;

import com.elratec.buluttan.model.api.UserLocation;

import java.util.Collections;
import java.util.List;

public final class UserLocationStore {

    private List<UserLocation> locations;

    List<UserLocation> getLocations() {
        if (locations == null) {
            locations = UserLocation.get();
        }
        return locations;
    }

    public void saveLocations(List<UserLocation> locations) {
        this.locations = locations;
        Collections.sort(locations);
        UserLocation.save(locations);
    }

}
