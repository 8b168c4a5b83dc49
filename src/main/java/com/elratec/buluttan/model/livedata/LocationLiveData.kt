/*
 * Publishes the device location from the fused provider while there are active observers. On
 * activation it first posts the last known location, if any, then requests high-accuracy updates
 * at a thirty-minute interval. On deactivation it stops those updates.
 */
package com.elratec.buluttan.model.livedata

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationLiveData(context: Context) : LiveData<Location>() {
    private var fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    private var locationRequest: LocationRequest

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            // A null result is ignored.
            locationResult ?: return

            // Each location in a batch is set in turn, leaving the last one as the current value.
            for (location in locationResult.locations) {
                value = location
            }
        }
    }

    init {
        locationRequest = LocationRequest.create().apply {
            setInterval(UPDATE_INTERVAL)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    private fun startLocationUpdates() {
        // A null looper makes the client deliver callbacks on the calling thread's looper.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    override fun onActive() {
        super.onActive()
        // The task completes asynchronously, so this may land after a live update; it is null when
        // no fix is cached.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            location?.also {
                value = location
            }
        }

        startLocationUpdates()
    }

    override fun onInactive() {
        super.onInactive()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    companion object {
        /**
         * 30 × 60 × 1000 = 1,800,000 milliseconds, thirty minutes.
         */
        private const val UPDATE_INTERVAL = 30 * 60 * 1000L
    }
}
