/*
 * Operations LocationPresenter calls on its screen: show both location lists, open the favourite
 * picker, or return a chosen location.
 */
package com.elratec.buluttan.locations;

import com.elratec.buluttan.model.api.UserLocation;

import java.util.List;

interface LocationView {

    void openFavouritePicker(List<UserLocation> locations);

    void showLocationsAndFavourites(List<UserLocation> preset, List<UserLocation> favourites);

    void returnLocation(UserLocation location);
}
