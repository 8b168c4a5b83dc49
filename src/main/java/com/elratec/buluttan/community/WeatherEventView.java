/*
 * Callbacks that ShareWeatherEventPresenter calls on its screen. It queries the saved and current
 * positions, permission and location-service state, and whether a share is running. It also issues
 * commands to request permissions, move the camera, toggle loading, show outcomes, start an image
 * upload and show a radar frame.
 */
package com.elratec.buluttan.community;

import android.location.Location;

import com.elratec.buluttan.model.api.UserLocation;
import com.google.android.gms.maps.model.LatLng;

interface WeatherEventView {

    Location getCurrentLocation();

    boolean isLocationEnabled();

    boolean hasLocationPermission();

    void requestLocationPermission();

    void requestLocationServices();

    void showError();

    void showSuccess();

    void cancelSharing();

    void moveCameraToLocation(Location location, float zoom);

    void moveCameraToLatLng(LatLng latLng, float zoom);

    void confirmLocation(Location location);

    void uploadEventImage(String eventId, String imagePath);

    void showReported();

    void showReportFailed();

    void setLoading(boolean isLoading);

    boolean isSharing();

    void showRadarFrame(int frame);

    UserLocation getUserLocation();

}
