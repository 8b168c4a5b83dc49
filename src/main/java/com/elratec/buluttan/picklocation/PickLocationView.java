/*
 * Callbacks the picker presenter uses to show lists and to report the chosen location.
 */
package com.elratec.buluttan.picklocation;

import com.elratec.buluttan.model.api.UserLocation;

import java.util.List;

interface PickLocationView {
    void showFavourites(List<UserLocation> locations);

    void showSearchResults(List<UserLocation> locations, String query);

    void onLocationPicked(UserLocation location);
}
