/*
 * Runs the splash flow. Attaching the view starts an anonymous Firebase sign-in, then a repository
 * login, then loading of the user locations into the cache, and only after that does
 * decideNextScreen pick the next screen. That choice either opens a screen straight away or starts
 * GPS updates, and the first fix that maps to a known location is saved as the default location
 * before weather opens. A location returned from the picker is saved as the home location through
 * the same saveUserLocation path. The firstRun preference is shared state, both read and cleared
 * here and passed to the view when weather or the location request opens.
 */
package com.elratec.buluttan.splash;

import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.elratec.buluttan.base.BasePresenter;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.picklocation.PickLocationActivity;
import com.elratec.buluttan.utils.BaseCallback;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.DeviceInfoRepository;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.LocationType;
import com.elratec.buluttan.utils.UserLocationLoader;
import com.elratec.buluttan.utils.UserLocationStore;
import com.elratec.buluttan.utils.UserRepository;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class SplashPresenter extends BasePresenter<SplashView> {

    /**
     * Read by decideNextScreen and attachView, and set to false once a location has been saved or
     * weather opens with a stored location.
     */
    private final BooleanPreference firstRun;
    /**
     * Only read in decideNextScreen's no-permission branch.
     */
    private final BooleanPreference locationRequestDenied;
    private final String uniqueId;
    private final DeviceInfoRepository deviceInfoRepository;
    private final ReactiveLocationProvider locationClient;
    private final LocationSearcher locationSearcher;
    private final UserLocationLoader locationDataSource;
    private final UserLocationStore locationCache;
    private final UserRepository userRepository;

    public SplashPresenter(UserRepository userRepository, DeviceInfoRepository deviceInfoRepository, LocationSearcher locationSearcher, ReactiveLocationProvider locationClient, UserLocationLoader locationDataSource, UserLocationStore locationCache, String uniqueId, BooleanPreference locationRequestDenied, BooleanPreference firstRun) {
        this.userRepository = userRepository;
        this.deviceInfoRepository = deviceInfoRepository;
        this.locationSearcher = locationSearcher;
        this.locationClient = locationClient;
        this.locationDataSource = locationDataSource;
        this.locationCache = locationCache;
        this.uniqueId = uniqueId;
        this.locationRequestDenied = locationRequestDenied;
        this.firstRun = firstRun;
    }

    /**
     * Starts high-accuracy updates, which are received on the io scheduler and handled on the main
     * thread.
     */
    private void requestLocation() {
        if (!isAutoDisposeEnabled()) {
            return;
        }
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for a new fix every 100 ms; updates keep coming until handleLocation clears the
        // disposables.
        locationRequest.setInterval(100L);

        // The subscription is tracked as a disposable. handleLocation clears it after the first
        // fix that maps to a known location, and an error shows the retry dialog.
        addDisposable(locationClient.getUpdatedLocation(locationRequest)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleLocation, this::onLocationError));

    }

    /**
     * Passes the id, which may be null, to DeviceInfoRepository.fetchDeviceInfo.
     */
    private void saveLastLocationId(String locationId) {
        deviceInfoRepository.fetchDeviceInfo(locationId);
    }

    private void saveUserLocation(UserLocation userLocation, LocationType locationType) {
        if (!isAutoDisposeEnabled()) {
            return;
        }
        // firstRun is cleared before the update is sent, so it stays false even if the update
        // fails.
        this.firstRun.setValue(false);
        // Online, weather opens only from the callback, after the update finishes whether it
        // succeeded or failed.
        if (getView().isNetworkAvailable()) {
            userRepository.updateLocation(userLocation, locationType, new UserRepository.LocationCallback() {
                @Override
                public void onSuccess() {
                    // The callback is asynchronous, so isAutoDisposeEnabled is checked again
                    // before the view is used.
                    if (isAutoDisposeEnabled()) {
                        getView().openWeather(firstRun);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (isAutoDisposeEnabled()) {
                        getView().openWeather(firstRun);
                    }
                    timber.log.Timber.e(e, "User location update failed");
                }
            });
        } else {
            // Offline, the update is sent with no callback and the screen moves on
            // without waiting for it.
            userRepository.updateLocation(userLocation, locationType, null);
            if (isAutoDisposeEnabled()) {
                getView().openWeather(firstRun);
            }
        }
    }

    /**
     * Decision order: if firstRun is set, open the location request. Otherwise return to the
     * widget setup that started this. Otherwise, with permission and location on, request a fix; in the
     * remaining cases, show a saved location if one exists, else open the home-location picker.
     */
    private void decideNextScreen() {
        try {
            if (!isAutoDisposeEnabled()) {
                return;
            }
            // When firstRun is set, the request-location screen opens before any widget or
            // permission check.
            if (firstRun.getValue()) {
                saveLastLocationId(null);
                getView().openRequestLocation(firstRun);
            } else {
                if (getView().isWidgetInit()) {
                    getView().finishWidgetInit();
                } else if (getView().isLocationPermissionGranted()) {
                    if (getView().isLocationEnabled()) {
                        requestLocation();
                    } else {
                        // Location is switched off: a saved location is sent on with the current
                        // user's location id, and without one the home picker opens.
                        if (userRepository.hasAnyLocation()) {
                            // get user location when location disable
                            saveLastLocationId(userRepository.getCurrentUser().getLocationID());
                            firstRun.setValue(false);
                            getView().openWeather(firstRun);
                        } else {
                            saveLastLocationId(null);
                            getView().openPickLocation(LocationType.HOME_LOCATION);
                        }
                    }
                } else {
                    // Without permission, only hasAnyLocation decides the result: a stored
                    // location opens weather with a null id, and otherwise the home picker opens.
                    if (locationRequestDenied.getValue() && !userRepository.hasAnyLocation()) {
                        saveLastLocationId(null);
                        getView().openPickLocation(LocationType.HOME_LOCATION);
                    } else {
                        if (userRepository.hasAnyLocation()) {
                            saveLastLocationId(null);
                            firstRun.setValue(false);
                            getView().openWeather(firstRun);
                        } else {
                            saveLastLocationId(null);
                            getView().openPickLocation(LocationType.HOME_LOCATION);
                        }
                    }

                }
            }

        } catch (Exception e) {
            // Any exception thrown while choosing, including one from the view calls, ends in the
            // retry dialog.
            Log.e("EXCEPTION", "Choosing the next screen failed", e);
            getView().showRetry();
        }

    }

    /**
     * A null location, or one with no nearest known location, is skipped and the subscription
     * keeps waiting for the next update.
     */
    private void handleLocation(Location location) {
        if (location == null) {
            return;
        }

        UserLocation nearestLocation = locationSearcher.findNearestLocation(location);
        if (nearestLocation == null) {
            timber.log.Timber.w("Nearest location is null");
            return;
        }
        timber.log.Timber.d("Nearest user location is %s", nearestLocation.toString());
        saveLastLocationId(nearestLocation.getLocationId());
        saveUserLocation(nearestLocation, LocationType.DEFAULT_LOCATION);
        // Stopping updates after the save makes sure only one fix is used.
        clearDisposables();
    }

    /**
     * Location stream errors are logged and leave the choice to the user's retry.
     */
    private void onLocationError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Getting user location is failed");
        getView().showRetry();
    }

    /**
     * After a successful sign-in, the Firebase uid is used to log into the repository, and a
     * successful login leads on to loading locations. Either failure is only logged, so the screen
     * stays where it is.
     */
    private void onAnonymousLogin(Task<?> task) {
        if (task.isSuccessful()) {

            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            timber.log.Timber.d("Anonymous login -> successful, User id -> %s", uid);
            userRepository.login(uid, new UserRepository.LocationCallback() {

                @Override
                public void onSuccess() {
                    loadUserLocations();
                }

                @Override
                public void onFailure(Exception e) {
                    timber.log.Timber.e(e, "Create or set user failed");
                }
            });

        } else {
            timber.log.Timber.e(task.getException(), "Anonymous login -> failed");
        }
    }

    /**
     * Collects the loaded locations into one list, caches it, and only then chooses the next
     * screen, so decideNextScreen sees the cached locations.
     */
    private void loadUserLocations() {
        // flatMap turns each emitted collection into single items, and toList gathers them into
        // one list that is emitted when the source completes.
        locationDataSource.loadUserLocations()
                .flatMap(rx.Observable::from)
                .toList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback<List<UserLocation>>() {

                    @Override
                    public void onSuccess(List<UserLocation> userLocations) {
                        timber.log.Timber.d("User locations parsed");
                        locationCache.saveLocations(userLocations);
                        decideNextScreen();
                    }

                    // A load failure is only logged, and decideNextScreen is not called.
                    @Override
                    public void onFailure(Throwable e) {
                        timber.log.Timber.e(e, "Parsing user locations failed");
                    }
                });
    }

    /**
     * The catch covers only exceptions thrown while starting the sign-in; a sign-in that fails
     * later is reported to onAnonymousLogin through the task.
     */
    void signInAnonymously() {
        try {

            FirebaseAuth.getInstance()
                    .signInAnonymously()
                    .addOnCompleteListener(this::onAnonymousLogin);


        } catch (Exception e) {
            getView().showError();
            System.out.println("Error " + e.getMessage());
        }
    }

    /**
     * A null selection from the picker is ignored, and any other selection is saved as the home
     * location.
     */
    void onPickLocationResult(int requestCode, int resultCode, Intent data) {
        final UserLocation userLocation = PickLocationActivity.getSelectedLocation(requestCode, resultCode, data);
        if (userLocation != null) {
            saveUserLocation(userLocation, LocationType.HOME_LOCATION);
        }
    }

    @Override
    public void attachView(SplashView mvpView) {
        super.attachView(mvpView);

        // Signs in when the network is available or firstRun is false; otherwise it offers a
        // retry.
        if (mvpView.isNetworkAvailable() || !firstRun.getValue()) {
            signInAnonymously();
        } else
            mvpView.showError();
    }

    /**
     * Gives Crashlytics the unique id when one was provided; a null id is only logged.
     */
    void setUserIdentifier() {
        if (uniqueId != null) {
            com.crashlytics.android.Crashlytics.setUserIdentifier(uniqueId);
        } else {
            Log.e("UNIQUEID", "UniqueId is null");

        }

    }
}
