/*
 * Provides weather events created at or after a fixed start time, listening while observed. Each
 * snapshot is turned into WeatherEvent objects in createdAt order, and blocked ones are dropped
 * before the list is posted.
 */
package com.elratec.buluttan.model.livedata

import androidx.lifecycle.LiveData
import com.elratec.buluttan.model.WeatherEvent
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class CommunityEventsLiveData(
    private val eventsRef: DatabaseReference,
    private val startTime: Double
) : LiveData<List<WeatherEvent>>(), ValueEventListener {

    private lateinit var listener: ValueEventListener

    override fun onActive() {
        super.onActive()
        // startAt is inclusive, so an event whose createdAt equals startTime is delivered.
        eventsRef.orderByChild("createdAt").startAt(startTime).addValueEventListener(this)
        listener = this
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        val weatherEvents = mutableListOf<WeatherEvent>()

        snapshot.children.forEach { dataSnapshot ->
            with(WeatherEvent.create(dataSnapshot)) {
                // Blocked events never reach observers.
                if (!isBlocked) {
                    weatherEvents.add(this)
                }
            }
        }

        value = weatherEvents
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.d(error.toException(), "Listening weather events cancelled")
    }

    override fun onInactive() {
        super.onInactive()
        eventsRef.removeEventListener(listener)
    }
}
