/*
 * Builds the picker rows: setLocations clears the model list, adds one row per preset location,
 * then an empty add row while favourites hold fewer than 8 entries. Each row's click posts a
 * LocationSelectEvent carrying that row's location.
 */
package com.elratec.buluttan.locations;

import com.elratec.buluttan.base.BaseEpoxyAdapter;
import com.elratec.buluttan.model.api.UserLocation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

final class LocationsController extends BaseEpoxyAdapter {
    /**
     * Passed to every row so the row whose id matches shows the selection mark.
     */
    private String locationId;

    LocationsController(String locationId) {
        this.locationId = locationId;
    }

    private void addLocationModel(UserLocation location) {
        models.add(buildLocationModel(location));
    }

    private void addLocations(List<UserLocation> preset, List<UserLocation> favourites) {
        for (UserLocation location : preset) {
            addLocationModel(location);
        }

        // Favourites are used here only for their count: with 7 the add row appears, with 8 it
        // does not.
        if (favourites.size() < 8) {
            addLocationModel(new UserLocation());
        }
    }

    private LocationEpoxyModel buildLocationModel(UserLocation location) {
        return new LocationItemModel()
                .setLocation(location)
                .setLocationId(locationId)
                .clickListener(v -> EventBus.getDefault().post(new LocationSelectEvent(location)));
    }

    void setLocations(List<UserLocation> preset, List<UserLocation> favourites) {
        models.clear();
        addLocations(preset, favourites);
    }
}
