/*
 * Presenter for a map screen where the user shares a weather event. It picks a position,
 * preferring a saved user location over the device fix, and reverse-geocodes it with a 2.5 s
 * limit. It then writes a WeatherEvent under a freshly pushed key in eventsRef and, when an image
 * is given, has the view upload it so that its download url is stored on that event. It also
 * records per-user reports of an event under reportsRef and runs a timer that asks the view for a
 * new radar frame every 10 minutes. Rx subscriptions go through addDisposable/removeDisposable,
 * and most callbacks check isAutoDisposeEnabled() before touching the view.
 */
package com.elratec.buluttan.community;

import android.location.Address;
import android.location.Location;
import android.net.Uri;

import com.elratec.buluttan.base.BasePresenter;
import com.elratec.buluttan.model.WeatherEvent;
import com.elratec.buluttan.model.WeatherEventType;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.UserRepository;
import com.elratec.buluttan.utils.LocationSearcher;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Subscription;

public final class ShareWeatherEventPresenter extends BasePresenter<WeatherEventView> {

    static final WeatherEventType defaultType = WeatherEventType.CLEAR_SKY;
    private static final Location defaultLocation = new Location("");
    private final DatabaseReference eventsRef;
    private final DatabaseReference reportsRef;
    private final StorageReference storage;
    private final ReactiveLocationProvider geocoder;
    public final LocationSearcher locationSearcher;
    public final UserRepository userRepository;
    public final BooleanPreference firstRunPref;
    /**
     * Holds the timer started most recently; each scheduleRefresh call overwrites it, and
     * cancelRefresh passes it to removeDisposable.
     */
    private Subscription timerSubscription;
    /**
     * Position of the last created event, set only in createWeatherEvent and null until then;
     * onImageUrlSet moves the camera here.
     */
    private Location lastLocation;
    /**
     * Assigned only on the path that waits for a fresh fix; createWeatherEvent passes it to
     * removeDisposable.
     */
    private Subscription locationSubscription;
    /**
     * Public and mutable, and read when the event is created rather than when sharing starts; its
     * name is stored on the event.
     */
    public WeatherEventType eventType = defaultType;

    // Map position used when location permission is missing.
    static {
        defaultLocation.setLatitude(41.015137);
        defaultLocation.setLongitude(28.97953);
    }

    public ShareWeatherEventPresenter(UserRepository userRepository,
                                      DatabaseReference eventsRef,
                                      DatabaseReference reportsRef,
                                      StorageReference storage,
                                      ReactiveLocationProvider geocoder,
                                      LocationSearcher locationSearcher,
                                      BooleanPreference firstRunPref) {
        this.eventsRef = eventsRef;
        this.reportsRef = reportsRef;
        this.storage = storage;
        this.geocoder = geocoder;
        this.locationSearcher = locationSearcher;
        this.userRepository = userRepository;
        this.firstRunPref = firstRunPref;
    }

    /**
     * Camera priority is a saved user location, then the fixed default when location permission is
     * missing, then the device position. If no device position is known, the camera is left where it
     * is.
     */
    void moveToCurrentLocation() {
        UserLocation userLocation = getView().getUserLocation();
        if (userLocation != null) {
            getView().moveCameraToLatLng(
                    new LatLng(userLocation.getLatitude(), userLocation.getLongitude()), 10.0f);
            return;
        }
        if (!getView().hasLocationPermission()) {
            getView().moveCameraToLocation(defaultLocation, 10.0f);
        } else {
            Location lastKnownLocation = getView().getCurrentLocation();
            if (lastKnownLocation != null) {
                centerMapIfUnset(lastKnownLocation);
            }
        }
    }

    @Override
    public void attachView(WeatherEventView view) {
        super.attachView(view);
    }

    void reportEvent(final WeatherEvent event) {
        Map<String, Object> params = new HashMap<>();
        // Holds one entry per user id, with the report time in epoch milliseconds. updateChildren
        // merges, so a repeat report from the same user overwrites its time instead of adding an
        // entry. A signed-in user is needed because getCurrentUser() is dereferenced directly.
        params.put(FirebaseAuth.getInstance().getCurrentUser().getUid(), Calendar.getInstance().getTimeInMillis());
        reportsRef.child(event.getId())
                .updateChildren(params, (com.google.firebase.database.DatabaseError error, DatabaseReference ref) -> {
                    if (!isAutoDisposeEnabled()) {
                        return;
                    }
                    if (error == null) {
                        getView().showReported();
                    } else {
                        timber.log.Timber.e(error.toException(), "Report weather event failed");
                        getView().showReportFailed();
                    }
                });

    }

    void shareWeatherEvent(final String category, final String imageUrl) {
        if (!isAutoDisposeEnabled()) {
            return;
        }
        // A call made while a share is running acts as a cancel: it clears loading and stops
        // without starting a new share.
        if (getView().isSharing()) {
            getView().setLoading(false);
            getView().cancelSharing();
            return;
        }
        // The permission and location-services checks apply only when no saved user location
        // exists. Each missing one asks the view and ends this call, so sharing has to be
        // triggered again.
        if (getView().getUserLocation() == null) {
            if (!getView().hasLocationPermission()) {
                getView().requestLocationPermission();
                return;
            }
            if (!getView().isLocationEnabled()) {
                getView().requestLocationServices();
                return;
            }
        }
        getView().setLoading(true);
        UserLocation userLocation = getView().getUserLocation();
        // This local shadows the field of the same name; the field is set later, in
        // createWeatherEvent.
        Location lastLocation;
        if (userLocation != null) {
            lastLocation = new Location("");
            lastLocation.setLatitude(userLocation.getLatitude());
            lastLocation.setLongitude(userLocation.getLongitude());
        } else {
            lastLocation = getView().getCurrentLocation();
        }
        if (lastLocation != null) {
            timber.log.Timber.d("Last known location: %s", lastLocation);
            final Location finalLastLocation = lastLocation;
            // Asks for at most one address. flatMap(from) unwraps the list and
            // defaultIfEmpty(null) turns an empty list into a null address. timeout plus
            // onErrorResumeNext turn a slow or failed lookup into null as well, so
            // createWeatherEvent still runs with the position and a null address.
            final Subscription subscription = geocoder.getReverseGeocodeObservable(lastLocation.getLatitude(), lastLocation.getLongitude(), 1)
                    .flatMap(rx.Observable::from)
                    .defaultIfEmpty(null)
                    .timeout(2500, TimeUnit.MILLISECONDS)
                    .onErrorResumeNext(throwable -> {
                        timber.log.Timber.e(throwable, "Timeout finding address");
                        return rx.Observable.just(null);
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(address -> {
                        timber.log.Timber.d("Address: %s", address);
                        createWeatherEvent(new androidx.core.util.Pair<>(finalLastLocation, address), category, imageUrl);
                    }, timber.log.Timber::e);
            addDisposable(subscription);
        } else {
            // No known position yet: take the first of a fresh update or the last known location.
            LocationRequest request = LocationRequest.create();
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            request.setInterval(100);
            final rx.Observable<Location> update = geocoder.getUpdatedLocation(request)
                    .doOnNext(location -> timber.log.Timber.d("Location update observable: %s", location))
                    .doOnError(timber.log.Timber::e)
                    .subscribeOn(rx.schedulers.Schedulers.io());
            final rx.Observable<Location> supplier = geocoder.getLastKnownLocation()
                    .doOnNext(location -> timber.log.Timber.d("Last known location observable: %s", location))
                    .doOnError(timber.log.Timber::e)
                    .subscribeOn(rx.schedulers.Schedulers.io());
            // merge races a fresh update against the last known location, and take(1) keeps
            // whichever arrives first. replay(1).refCount() lets both zip inputs below share that
            // single fetch instead of starting two.
            final rx.Observable<Location> obs = rx.Observable.merge(update, supplier)
                    .take(1)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .replay(1)
                    .refCount();
            // Pairs the position with its address. The 2.5 s timeout on the second input also
            // covers the wait for the fix itself, so a slow fix can still be paired with a null
            // address. An error in obtaining the position reaches onAddressFailed through the
            // first zip input.
            locationSubscription = rx.Observable.zip(
                    obs, obs.flatMap((Location location) -> geocoder.getReverseGeocodeObservable(location.getLatitude(), location.getLongitude(), 1)
                            .subscribeOn(rx.schedulers.Schedulers.io()))
                            .flatMap(rx.Observable::from)
                            .defaultIfEmpty(null)
                            .timeout(2500, TimeUnit.MILLISECONDS)
                            .onErrorResumeNext(throwable -> {
                                timber.log.Timber.e(throwable, "Timeout finding address");
                                return rx.Observable.just(null);
                            })
                            .doOnNext(address -> timber.log.Timber.d("Address: %s", address)), androidx.core.util.Pair::new)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(it -> createWeatherEvent(it, category, imageUrl),
                            this::onAddressFailed);
            addDisposable(locationSubscription);
        }
    }

    void prepareLocation() {
        // Uses the same gating as shareWeatherEvent but sets no loading state. The view receives
        // the chosen position to confirm, which is null when no saved location exists and the view
        // has no current fix.
        if (getView().getUserLocation() == null) {
            if (!getView().hasLocationPermission()) {
                getView().requestLocationPermission();
                return;
            }
            if (!getView().isLocationEnabled()) {
                getView().requestLocationServices();
                return;
            }
        }
        UserLocation userLocation = getView().getUserLocation();
        Location lastLocation;
        if (userLocation != null) {
            lastLocation = new Location("");
            lastLocation.setLatitude(userLocation.getLatitude());
            lastLocation.setLongitude(userLocation.getLongitude());
        } else {
            lastLocation = getView().getCurrentLocation();
        }
        getView().confirmLocation(lastLocation);
    }

    void scheduleRefresh(boolean isVisible) {
        int seconds = secondsUntilNextBucket();
        startRefreshTimer(seconds, isVisible);
    }

    void cancelRefresh() {
        removeDisposable(timerSubscription);
    }

    void uploadImage(String key, File image) {
        // The key serves both as the storage path and as the events child that receives imageURL,
        // so it must be the event id. The file is always labelled image/jpeg.
        Uri file = Uri.fromFile(image);
        StorageMetadata.Builder metadataBuilder = new StorageMetadata.Builder();
        metadataBuilder.setContentType("image/jpeg");
        StorageMetadata metadata = metadataBuilder.build();
        UploadTask uploadTask = storage.child(key).putFile(file, metadata);
        uploadTask.addOnSuccessListener(snapshot -> onImageUploaded(key, snapshot));
        uploadTask.addOnFailureListener(this::onUploadFailed);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    Location getLastLocation() {
        return lastLocation;
    }

    private void onImageUrlSet(com.google.firebase.database.DatabaseError error, DatabaseReference reference) {
        if (!isAutoDisposeEnabled()) {
            return;
        }
        if (error == null) {
            getView().setLoading(false);
            // Zoom 12 on the position of the event just created, closer than the 10 used
            // elsewhere.
            getView().moveCameraToLocation(lastLocation, 12.0f);
            getView().showSuccess();
        } else {
            timber.log.Timber.e(error.toException(), "Image url cannot be added to event");
            getView().setLoading(false);
            getView().showError();
        }
    }

    private void centerMapIfUnset(Location location) {
        if (!isAutoDisposeEnabled()) {
            return;
        }
        // Recentres only when no saved user location exists, so the device fix never overrides a
        // saved one.
        if (getView().getUserLocation() == null) {
            getView().moveCameraToLocation(location, 10.0f);
        }
    }

    private void onUploadFailed(Exception e) {
        timber.log.Timber.e(e, "Upload image failed");
        if (!isAutoDisposeEnabled()) {
            return;
        }
        getView().setLoading(false);
        getView().showError();
    }

    // Stores the download url of the uploaded image on the event.
    private void onImageUploaded(String key, UploadTask.TaskSnapshot snapshot) {
        // After the upload, a second request fetches the download url. Its failure goes to the
        // same onUploadFailed handler as a failed upload.
        storage.child(key).getDownloadUrl().addOnSuccessListener(uri -> eventsRef.child(key).child("imageURL")
                .setValue(uri.toString(), (error, reference) -> onImageUrlSet(error, reference)))
                .addOnFailureListener(this::onUploadFailed);
    }

    private void startRefreshTimer(int seconds, boolean isVisible) {
        int nextBucket = 600;
        // The first tick fires 10 s after the next 10-minute boundary, then every 600 s. Example:
        // with 595 s left, the first refresh comes after 605 s. doOnSubscribe shows the current
        // frame at once, only when isVisible is true. These view calls are made without the
        // isAutoDisposeEnabled() check.
        timerSubscription = rx.Observable.interval(seconds + 10, nextBucket, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (isVisible) {
                        getView().showRadarFrame(currentTimeSlot());
                    }
                })
                .subscribe((Long interval) -> {
                    getView().showRadarFrame(currentTimeSlot());
                });
        addDisposable(timerSubscription);
    }

    private void createWeatherEvent(androidx.core.util.Pair<Location, Address> result, String category, String imageUrl) {
        // Reached from both lookup paths once a position and an optional address are known.
        removeDisposable(locationSubscription);
        Location location = result.first;
        Address address = result.second;
        lastLocation = location;
        String authorId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // push() creates a new unique child key on the client. The event is then written under it
        // with setValue, and the same id later keys the image.
        String eventId = eventsRef.push().getKey();
        timber.log.Timber.d("Generated id for weather event %s", eventId);
        // The address is null when the lookup timed out, failed or found nothing.
        WeatherEvent event = WeatherEvent.create(authorId, category, eventType.getName(), location, address);
        timber.log.Timber.d("Created weather event -> %s", event);
        eventsRef.child(eventId).setValue(event)
                .addOnCompleteListener(task -> handleShareResult(task, eventId, imageUrl));
    }

    /**
     * With an imageUrl the view only gets the image to upload for the event. Loading is not cleared
     * on that branch.
     */
    private void handleShareResult(com.google.android.gms.tasks.Task<Void> task, String eventId, String imageUrl) {
        if (task.isSuccessful()) {
            if (imageUrl != null) {
                showSharedEvent(eventId, imageUrl);
            } else {
                if (!isAutoDisposeEnabled()) {
                    return;
                }
                // Without an image the share is complete at this point.
                getView().setLoading(false);
                getView().showSuccess();
            }
        } else {
            timber.log.Timber.e(task.getException(), "Share weather event task failed");
            if (!isAutoDisposeEnabled()) {
                return;
            }
            getView().setLoading(false);
            getView().showError();
        }
    }

    private void showSharedEvent(String eventId, String imageUrl) {
        if (!isAutoDisposeEnabled()) {
            return;
        }
        getView().uploadEventImage(eventId, imageUrl);
    }

    /**
     * Only the fresh-fix path routes errors here; the saved or known position path logs its errors
     * without updating the view.
     */
    private void onAddressFailed(Throwable e) {
        timber.log.Timber.e(e, "Finding address failed");
        if (!isAutoDisposeEnabled()) {
            return;
        }
        getView().setLoading(false);
        getView().showError();
    }

    // Seconds left until the next 10-minute radar frame.
    private int secondsUntilNextBucket() {
        int interval = 600;
        int seconds = (int)(System.currentTimeMillis() / 1000);
        int remainder = seconds % interval;
        // Equals interval - remainder, in the range 1..600. At 1205 s the remainder is 5 and 595
        // is returned; exactly on a boundary it returns 600, not 0.
        return seconds - remainder + interval - seconds;
    }

    // Start of the current 10-minute radar frame, in epoch seconds.
    int currentTimeSlot() {
        int seconds = (int)(System.currentTimeMillis() / 1000);
        // Example: 1205 s gives 1200.
        return seconds - seconds % 600;
    }
}
