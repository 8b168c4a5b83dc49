// Stand-in for pl.charmas.android.reactivelocation.ReactiveLocationProvider
// (android-reactive-location, RxJava 1 line). The library wraps Play services location; this
// host has none, so the observables hand on to the stand-in FusedLocationProviderClient (over
// android.location.LocationManager) and to android.location.Geocoder.
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {

    private final Context ctx;

    public ReactiveLocationProvider(Context ctx) {
        this.ctx = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * Emits the last known location, if one is known, and completes. Without location permission
     * it ends with the SecurityException.
     */
    public Observable<Location> getLastKnownLocation() {
        return Observable.create(new Observable.OnSubscribe<Location>() {
            @Override public void call(final Subscriber<? super Location> subscriber) {
                FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(ctx);
                client.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override public void onSuccess(Location location) {
                                if (subscriber.isUnsubscribed()) return;
                                if (location != null) {
                                    subscriber.onNext(location);
                                }
                                subscriber.onCompleted();
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override public void onFailure(Exception e) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onError(e);
                                }
                            }
                        });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits every location update for the request until unsubscribed; the updates are requested
     * on the main looper and removed on unsubscribe.
     */
    public Observable<Location> getUpdatedLocation(final LocationRequest locationRequest) {
        return Observable.create(new Observable.OnSubscribe<Location>() {
            @Override public void call(final Subscriber<? super Location> subscriber) {
                final FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(ctx);
                final LocationCallback callback = new LocationCallback() {
                    @Override public void onLocationResult(LocationResult result) {
                        if (result == null || subscriber.isUnsubscribed()) return;
                        for (Location location : result.getLocations()) {
                            subscriber.onNext(location);
                        }
                    }
                };
                client.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
                        .addOnFailureListener(new OnFailureListener() {
                            @Override public void onFailure(Exception e) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onError(e);
                                }
                            }
                        });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override public void call() {
                        client.removeLocationUpdates(callback);
                    }
                }));
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the list of at most maxResults addresses for the position (Geocoder, default locale)
     * and completes (an empty list when none is found); an I/O failure of the geocoder ends it with that error.
     */
    public Observable<List<Address>> getReverseGeocodeObservable(final double lat, final double lng,
                                                                 final int maxResults) {
        return Observable.create(new Observable.OnSubscribe<List<Address>>() {
            @Override public void call(Subscriber<? super List<Address>> subscriber) {
                try {
                    List<Address> addresses = new Geocoder(ctx, Locale.getDefault()).getFromLocation(lat, lng, maxResults);
                    if (addresses == null) {
                        addresses = new ArrayList<>();
                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(addresses);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        });
    }
}
