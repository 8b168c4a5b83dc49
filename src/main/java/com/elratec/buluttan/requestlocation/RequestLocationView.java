/*
 * Operations the onboarding presenter needs from its screen: device checks, navigation, dialogs
 * and the loader.
 */
package com.elratec.buluttan.requestlocation;

import android.location.Location;

import com.elratec.buluttan.utils.LocationType;

interface RequestLocationView {

    void openWeather();

    boolean isGpsEnabled();

    Location getLastKnownLocation();

    void openPickLocation(LocationType locationType);

    void showGpsError();

    void showLoading(boolean show);
}
