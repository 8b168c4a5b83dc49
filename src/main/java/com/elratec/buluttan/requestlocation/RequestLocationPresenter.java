/*
 * Runs the onboarding location flow. Once permission is granted, a device location is found and
 * matched to the nearest known location. That location is saved as home and then as default, and
 * the weather screen opens. A manual pick from the picker is saved as home only. The loader
 * appears when permission is granted and is hidden when a save or the location stream fails, or
 * after the final save. Repository callbacks touch the view only when isAutoDisposeEnabled() is
 * true.
 */
package com.elratec.buluttan.requestlocation;

import android.Manifest;
import android.content.Intent;
import android.location.Location;

import com.elratec.buluttan.base.BasePresenter;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.utils.AnalyticsLogger;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.LocationType;
import com.elratec.buluttan.utils.UserRepository;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.tbruyelle.rxpermissions.RxPermissions;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;

public class RequestLocationPresenter extends BasePresenter<RequestLocationView> {

    private final UserRepository userRepository;
    private final LocationSearcher locationSearcher;
    private final ReactiveLocationProvider locationProvider;
    private final RxPermissions permissions;
    /**
     * Set to true when the user chooses to pick a location manually; this class never reads it.
     */
    private final BooleanPreference locationRequestDenied;
    private FirebaseAnalytics analytics;

    public RequestLocationPresenter(
            UserRepository userRepository,
            LocationSearcher locationSearcher,
            ReactiveLocationProvider locationProvider,
            RxPermissions permissions,
            BooleanPreference locationRequestDenied, FirebaseAnalytics analytics) {

        this.userRepository = userRepository;
        this.locationSearcher = locationSearcher;
        this.locationProvider = locationProvider;
        this.permissions = permissions;
        this.locationRequestDenied = locationRequestDenied;
        this.analytics = analytics;

    }

    /**
     * Makes two saves in sequence: home first, then default only after home succeeds. saveLocation
     * then hides the loader and opens the weather screen.
     */
    private void saveNearestLocation(Location location) {
        UserLocation nearest = locationSearcher.findNearestLocation(location);
        // When no match is found, the flow ends here with only a warning.
        if (nearest == null) {
            timber.log.Timber.w("Nearest location is null");
            return;
        } else {
            timber.log.Timber.d("Nearest user location is %s", nearest.toString());
        }

        userRepository.updateLocation(nearest, LocationType.HOME_LOCATION,
                new UserRepository.LocationCallback() {
                    @Override
                    public void onSuccess() {
                        saveLocation(nearest, LocationType.DEFAULT_LOCATION);

                    }

                    @Override
                    public void onFailure(Exception e) {
                        // If the home save fails, the default save is skipped and the loader is
                        // hidden.
                        if (isAutoDisposeEnabled()) {
                            getView().showLoading(false);
                        }
                    }
                });
    }

    private void requestLocationUpdate() {
        // Returns early when isAutoDisposeEnabled() is false, because the next step reads from the
        // view.
        if (!isAutoDisposeEnabled()) {
            return;
        }

        Location lastKnownLocation = getView().getLastKnownLocation();
        // When the view already has a location, no location updates are started.
        if (lastKnownLocation != null) {
            saveNearestLocation(lastKnownLocation);
        } else {
            // Merges a high-accuracy update stream at a 100 ms interval with the provider's last
            // known location. take(1) ends the subscription after the first emission, which is
            // delivered on the main thread to saveNearestLocation. The subscription is registered
            // through addDisposable.
            LocationRequest request = LocationRequest.create();
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            request.setInterval(100L);

            // takes the first location from either the update stream or the last known location
            addDisposable(Observable.merge(
                            locationProvider.getUpdatedLocation(request)
                                    .doOnNext(location ->
                                            timber.log.Timber.d("Location update observable: %s", location))
                                    .doOnError(timber.log.Timber::e)
                                    .subscribeOn(rx.schedulers.Schedulers.io()),

                            locationProvider.getLastKnownLocation()
                                    .doOnNext(location -> timber.log.Timber.d("Last known location observable: %s", location))
                                    .doOnError(timber.log.Timber::e)
                                    .subscribeOn(rx.schedulers.Schedulers.io()))
                            .take(1)
                            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(this::saveNearestLocation, e -> {
                                // An error from either stream ends the merge. Logging it and
                                // hiding the loader re-enables the buttons.
                                timber.log.Timber.e(e);
                                getView().showLoading(false);
                            }));
        }
    }

    private void saveLocation(UserLocation location, LocationType type) {
        userRepository.updateLocation(location, type, new UserRepository.LocationCallback() {
            @Override
            public void onSuccess() {
                // This success path is the only place in this class that opens the weather screen.
                if (isAutoDisposeEnabled()) {
                    getView().showLoading(false);
                    getView().openWeather();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (isAutoDisposeEnabled()) {
                    getView().showLoading(false);
                }
            }
        });
    }

    void onLocationPermissionClick() {
        // The GPS dialog does not stop the flow; the permission is requested either way.
        if (!getView().isGpsEnabled()) {
            getView().showGpsError();
        }
        permissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    // A denied permission leaves the screen as it is, with no loader and no
                    // message.
                    if (granted) {
                        getView().showLoading(true);
                        requestLocationUpdate();
                    }
                });

        // Logged on every click, whatever the permission outcome.
        AnalyticsLogger.logOnboardingLocationAccessAllowed(analytics, "");
    }

    void onPickLocationClick() {
        // Recorded before the picker opens, whether or not a location ends up being chosen.
        locationRequestDenied.setValue(true);
        getView().openPickLocation(LocationType.HOME_LOCATION);
    }

    void onPickLocationResult(int requestCode, int resultCode, Intent data) {
        // When getSelectedLocation yields null, nothing is logged or saved.
        UserLocation selectedLocation = PickLocationActivity.getSelectedLocation(requestCode, resultCode, data);
        if (selectedLocation != null) {
            AnalyticsLogger.logOnboardingLocationPickedFromList(analytics, selectedLocation.getLocationId());

            // Saved as home only, whereas the GPS path also saves a default location.
            saveLocation(selectedLocation, LocationType.HOME_LOCATION);
        }
    }
}
