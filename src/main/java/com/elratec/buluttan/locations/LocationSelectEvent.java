/*
 * Carries the location of a tapped row from a list click to LocationPresenter.
 */
package com.elratec.buluttan.locations;

import com.elratec.buluttan.model.api.UserLocation;

final class LocationSelectEvent {
    final UserLocation location;

    LocationSelectEvent(UserLocation location) {
        this.location = location;
    }
}
