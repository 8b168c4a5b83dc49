// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services
// location). This host has no Play services, so the "fused" provider hands on to
// android.location.LocationManager: the last location is the newest fix of the device providers,
// and updates come from every enabled provider (only the passive one for PRIORITY_NO_POWER).
// Results come back as real com.google.android.gms.tasks.Task objects.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    // One LocationManager listener per callback, shared by all clients as in the service.
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix of all providers; the task result is null when none is known. */
    public Task<Location> getLastLocation() {
        LocationManager manager = locationManager();
        Location best = null;
        if (manager != null) {
            try {
                // Compares the fix times of every provider, the passive one included, whereas the
                // library answers from the fused provider's own last fix.
                for (String provider : manager.getAllProviders()) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(best);
    }

    /**
     * Hands each fix on to the callback as a one-location LocationResult, on the given looper
     * (the calling thread's looper when null). A callback registered again replaces its earlier
     * request.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback,
                                             Looper looper) {
        LocationManager manager = locationManager();
        if (manager == null) {
            return Tasks.forException(new IllegalStateException("no LocationManager"));
        }
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Can't create handler inside thread that has not called Looper.prepare()");
            }
        }
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        List<String> providers = new ArrayList<>();
        // Only PRIORITY_NO_POWER changes the providers: high accuracy, balanced and low power all
        // listen to the same enabled set, whereas the library trades power against accuracy by
        // priority.
        if (request.getPriority() == LocationRequest.PRIORITY_NO_POWER) {
            providers.add(LocationManager.PASSIVE_PROVIDER);
        } else {
            // The enabled set is read once, so a provider switched on later is never added, and
            // with none enabled the task still succeeds but no updates ever come.
            for (String provider : manager.getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    providers.add(provider);
                }
            }
        }
        try {
            for (String provider : providers) {
                // The interval becomes each provider's minimum time, with distance 0. Fixes from
                // several providers reach the callback separately, each in its own one-location
                // result, not blended into one stream as the library does.
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            manager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        LocationManager manager = locationManager();
        if (listener != null && manager != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
