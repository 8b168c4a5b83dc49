/*
 * Publishes the current Weather for one user location from the Firebase observations node while
 * observed. Each snapshot child becomes an hourly aspect, and ones that cannot be parsed are
 * dropped. The resulting Weather gets its shown asset picked from the location's latitude and
 * longitude.
 */
package com.elratec.buluttan.model.livedata

import androidx.lifecycle.LiveData
import com.elratec.buluttan.model.HourlyAspect
import com.elratec.buluttan.model.Weather
import com.elratec.buluttan.model.api.UserLocation
import com.elratec.buluttan.utils.WeatherAssets
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class ObservationsLiveData(private val observationsRef: DatabaseReference,
                           private var location: UserLocation) : LiveData<Weather>(), ValueEventListener {

    private lateinit var listener: ValueEventListener

    override fun onActive() {
        super.onActive()
        // A location without an id never attaches, so the value stays unset and observers receive
        // nothing.
        if (location.locationId != null) {
            observationsRef.child(location.locationId!!).addValueEventListener(this)
            listener = this
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (location.locationId != null) {
            observationsRef.child(location.locationId!!).removeEventListener(listener)
        }
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val aspects = ArrayList<HourlyAspect>()

        // Children for which HourlyAspect.create returns null are skipped, so an empty or wholly
        // unparseable snapshot still reaches Weather.create as an empty list.
        dataSnapshot.children.map { HourlyAspect.create(it) }.filter { it != null }.forEach { aspects.add(it!!) }

        val weather = Weather.create(aspects)

        weather.asset = WeatherAssets.getCurrentWeatherAsset(weather.assets, location.latitude, location.longitude)

        value = weather
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.d(error.toException(), "Listen observations cancelled")
    }
}
