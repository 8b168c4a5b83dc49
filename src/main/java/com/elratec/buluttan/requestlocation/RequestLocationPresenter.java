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

import g.h.a.b;

import o.a.a.a.a;

import q.c;

public class RequestLocationPresenter extends BasePresenter<RequestLocationView> {

    private final UserRepository locationManager;
    private final LocationSearcher locationRepository;
    private final a locationProvider;
    private final b permissions;
    private final BooleanPreference config;
    private FirebaseAnalytics analytics;

    public RequestLocationPresenter(
            UserRepository locationManager,
            LocationSearcher locationRepository,
            a locationProvider,
            b permissions,
            BooleanPreference config, FirebaseAnalytics analytics) {

        this.locationManager = locationManager;
        this.locationRepository = locationRepository;
        this.locationProvider = locationProvider;
        this.permissions = permissions;
        this.config = config;
        this.analytics = analytics;

    }

    /**
     * Snaps the device position to the nearest known location. A null result is logged and nothing
     * is saved.
     */
    private void saveNearestLocation(Location location) {
        UserLocation nearest = locationRepository.findNearestLocation(location);
        if (nearest == null) {
            r.a.a.f("Nearest location is null");
            return;
        } else {
            r.a.a.a("Nearest user location is %s", nearest.toString());
        }

        locationManager.updateLocation(nearest, LocationType.HOME_LOCATION,
                new UserRepository.LocationCallback() {
                    @Override
                    public void onSuccess() {
                        // Default is written only after home succeeds, so the weather screen opens
                        // only once both are stored.
                        saveLocation(nearest, LocationType.DEFAULT_LOCATION);

                    }

                    @Override
                    public void onFailure(Exception e) {
                        getView().showLoading(false);
                    }
                });
    }

    private void requestLocationUpdate() {
        // Skipped when isAutoDisposeEnabled() is false, because the view is read next.
        if (!isAutoDisposeEnabled()) {
            return;
        }

        Location nowLocation = getView().getLastKnownLocation();
        // A cached position avoids waiting on the update stream.
        if (nowLocation != null) {
            saveNearestLocation(nowLocation);
        } else {
            LocationRequest request = LocationRequest.create();
            request.S(LocationRequest.PRIORITY_HIGH_ACCURACY);
            request.R(100L);

            RequestLocationPresenter presenter = this;
            // takes the first location from either the update stream or the last known location
            addDisposable(c.w(
                            locationProvider.c(request)
                                    .k(location ->
                                            r.a.a.a("Location update observable: %s", location))
                                    .j(r.a.a::c)
                                    .H(q.p.a.c()),

                            locationProvider.a()
                                    .k(location -> r.a.a.a("Last known location observable: %s", location))
                                    .j(r.a.a::c)
                                    .H(q.p.a.c()))
                            .I(1)
                            .H(q.p.a.c()).y(q.k.b.a.b())
                            .G(presenter::saveNearestLocation, r.a.a::c));
        }
    }

    private void saveLocation(UserLocation location, LocationType type) {
        locationManager.updateLocation(location, type, new UserRepository.LocationCallback() {
            @Override
            public void onSuccess() {
                if (isAutoDisposeEnabled()) {
                    getView().showLoading(false);
                    getView().openWeather();
                }
            }

            @Override
            public void onFailure(Exception e) {
                getView().showLoading(false);
            }
        });
    }

    void onLocationPermissionClick() {
        // The GPS dialog does not stop the permission request, which runs in either case.
        if (!getView().hasLocationPermission()) {
            getView().showGpsError();
        }
        permissions.l(Manifest.permission.ACCESS_FINE_LOCATION)
                .F(granted -> {
                    if (granted) {
                        getView().showLoading(true);
                        requestLocationUpdate();
                    }
                });

        // Logged on every click, before and regardless of whether permission is granted.
        AnalyticsLogger.logOnboardingLocationAccessAllowed(analytics, "");
    }

    void onPickLocationClick() {
        // Set before opening the picker, so the flag holds even if the user backs out.
        config.setValue(true);
        getView().openPickLocation(LocationType.HOME_LOCATION);
    }

    void onPickLocationResult(int requestCode, int resultCode, Intent data) {
        UserLocation selectedLocation = PickLocationActivity.getSelectedLocation(requestCode, resultCode, data);
        // Null when the result is not a location pick; then nothing is saved.
        if (selectedLocation != null) {
            AnalyticsLogger.logOnboardingLocationPickedFromList(analytics, selectedLocation.getLocationId());

            saveLocation(selectedLocation, LocationType.HOME_LOCATION);
        }
    }
}
