package com.elratec.buluttan.splash;

import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.LocationType;

/**
 * Screen contract for SplashPresenter. showLocation and showSelectedLocation receive the same
 * defaultFlag preference the presenter updates.
 */
interface SplashView {

    void showRetry();

    void navigateToMain();

    void navigateToLocation(LocationType locationType);

    boolean isNetworkAvailable();

    boolean isLocationEnabled();

    boolean isLocationPermissionGranted();

    void showError();

    void showLocation(BooleanPreference defaultFlag);

    void showSelectedLocation(BooleanPreference defaultFlag);

    boolean hasPermission();
}
