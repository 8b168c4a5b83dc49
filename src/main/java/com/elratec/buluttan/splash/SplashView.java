package com.elratec.buluttan.splash;

import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.LocationType;

/**
 * Screen contract for SplashPresenter. openWeather and openRequestLocation receive the same
 * firstRun preference the presenter updates.
 */
interface SplashView {

    void showRetry();

    void finishWidgetInit();

    void openPickLocation(LocationType locationType);

    boolean isWidgetInit();

    boolean isLocationEnabled();

    boolean isLocationPermissionGranted();

    void showError();

    void openWeather(BooleanPreference firstRun);

    void openRequestLocation(BooleanPreference firstRun);

    boolean isNetworkAvailable();
}
