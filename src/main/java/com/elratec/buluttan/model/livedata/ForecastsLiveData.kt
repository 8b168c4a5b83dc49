/*
 * Turns the forecast node for one measurement location into a ForecastsWrapper of hourly
 * forecasts, daily forecasts and today's aspects, updating while observed. Each snapshot is handed
 * whole to HourlyForecastBuilder and DailyForecastCollection, and their outputs go into one value.
 * Hourly and daily data in a value therefore always come from the same snapshot.
 */
package com.elratec.buluttan.model.livedata

import androidx.lifecycle.LiveData
import com.elratec.buluttan.model.ForecastsWrapper
import com.elratec.buluttan.utils.DailyForecastCollection
import com.elratec.buluttan.utils.HourlyForecastBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class ForecastsLiveData(
    private val forecastsRef: DatabaseReference,
    private val measurementLocationId: String,
) : LiveData<ForecastsWrapper>(), ValueEventListener {

    private lateinit var listener: ValueEventListener

    override fun onActive() {
        super.onActive()
        forecastsRef.child(measurementLocationId).addValueEventListener(this)
        listener = this
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Nothing is cached between changes; every update rebuilds all three parts from the new
        // snapshot.
        val hourlyForecastBuilder = HourlyForecastBuilder(snapshot)
        val dailyForecastCollection = DailyForecastCollection(snapshot)

        value = ForecastsWrapper(
            hourlyForecastBuilder.hourlyForecasts,
            dailyForecastCollection.forecasts,
            dailyForecastCollection.todayAspects
        )
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.d(error.toException(), "Listen forecasts cancelled")
    }

    override fun onInactive() {
        super.onInactive()
        // Detaches from the same child path used in onActive.
        forecastsRef.child(measurementLocationId).removeEventListener(listener)
    }
}
