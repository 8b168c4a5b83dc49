package com.elratec.buluttan.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.elratec.buluttan.model.WeatherEvent
import com.elratec.buluttan.model.repository.FirebaseRepository
import com.google.firebase.auth.FirebaseAuth
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

class CommunityEventsViewModel(repository: FirebaseRepository) : ViewModel() {

    private val eventWindowStart = MutableLiveData<Double>()

    /**
     * Each new window start swaps in a fresh repository source. Events have no value until
     * setEventWindowStart is first called.
     */
    val events = eventWindowStart.switchMap { repository.getCommunityEventsLiveData(it) }

    // True when the signed-in user created at least one event in the last 15 minutes
    fun hasRecentUserEvent(): Boolean {
        // An empty list returns early. A null value skips the loop and also yields false.
        if (events.value != null && events.value!!.isEmpty()) {
            return false
        }
        val userEvents = ArrayList<WeatherEvent>()
        if (null != events.value) {
            for (event in events.value!!) {
                // With no signed-in user the right side is null, so only events whose username is
                // null match.
                if (event.username == FirebaseAuth.getInstance().currentUser?.uid) {
                    userEvents.add(event)
                }
            }
        }

        val calendar = Calendar.getInstance()
        val currentTime = calendar.timeInMillis
        return userEvents.count {
            // createdAt must be epoch milliseconds. For example, 10 minutes ago gives 600000 ≤
            // 900000, so it counts.
            currentTime - it.createdAt <= TimeUnit.MINUTES.toMillis(15)
        } != 0
    }

    fun setEventWindowStart(eventWindowStart: Double) {
        this.eventWindowStart.value = eventWindowStart
    }
}
