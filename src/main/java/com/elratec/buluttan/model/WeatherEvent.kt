/*
 * Models a user-reported weather event stored in Firebase Realtime Database, ordered by creation
 * time. One factory builds a new event from a device Location and an optional geocoded Address and
 * stamps it with the current time. The other rebuilds an event from a DataSnapshot, reading each
 * child by name. The type is written as a string under "eventType" through eventTypeName, while
 * the typed eventType is excluded from writes and is filled only when reading a snapshot.
 */
package com.elratec.buluttan.model

import android.location.Address
import android.location.Location
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName
import java.util.Calendar

/**
 * PropertyName keeps the stored key as "isBlocked", the same key the snapshot factory reads back.
 */
data class WeatherEvent(
    var id: String? = null,

    @get:PropertyName("isBlocked")
    val isBlocked: Boolean = false,
    val city: String? = null,
    val country: String? = null,
    val state: String? = null,
    val district: String? = null,
    val username: String? = null,
    val comment: String? = null,

    @get:Exclude
    val eventType: WeatherEventType? = null,

    @get:PropertyName("eventType")
    val eventTypeName: String? = null,

    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val createdAt: Long = 0,
    val imageURL: String? = null


) : Comparable<WeatherEvent> {

    /**
     * Sorts oldest first; two events with the same createdAt compare as 0 even when their other
     * fields differ.
     */
    override fun compareTo(other: WeatherEvent) = createdAt.compareTo(other.createdAt)


    companion object {

        // New events have a null id and imageURL, and only eventTypeName is set, so eventType
        // stays null.
        @JvmStatic
        fun create(
            username: String?,
            comment: String?,
            eventType: String?,
            location: Location,
            address: Address?
        ): WeatherEvent {

            val longitude = location.longitude
            val latitude = location.latitude
            // Device wall-clock milliseconds; this is the value compareTo orders by.
            val createdAt = Calendar.getInstance().timeInMillis
            // With a null address, city, country, district and state are all null; subAdminArea is
            // stored as city and adminArea as state.
            val city = address?.subAdminArea
            val country = address?.countryName
            val district = address?.subLocality
            val state = address?.adminArea

            return WeatherEvent(
                id = null,
                isBlocked = false,
                city = city,
                country = country,
                state = state,
                district = district,
                username = username,
                comment = comment,
                latitude = latitude,
                longitude = longitude,
                eventTypeName = eventType,
                createdAt = createdAt
            )
        }

        // Missing children fall back to false for isBlocked, 0.0 for coordinates and 0 for
        // createdAt, and to null for strings; eventTypeName is not read and stays null.
        @JvmStatic
        fun create(snapshot: DataSnapshot): WeatherEvent {
            // The id comes from the snapshot's key, not from a child value.
            return WeatherEvent(
                id = snapshot.key,
                isBlocked = snapshot.child("isBlocked").getValue(Boolean::class.java) ?: false,
                city = snapshot.child("city").getValue(String::class.java),
                country = snapshot.child("country").getValue(String::class.java),
                state = snapshot.child("state").getValue(String::class.java),
                district = snapshot.child("district").getValue(String::class.java),
                username = snapshot.child("username").getValue(String::class.java),
                comment = snapshot.child("comment").getValue(String::class.java),
                latitude = snapshot.child("latitude").getValue(Double::class.java) ?: 0.0,
                longitude = snapshot.child("longitude").getValue(Double::class.java) ?: 0.0,
                eventType = WeatherEventType.from(snapshot.child("eventType").getValue(String::class.java), true),
                createdAt = snapshot.child("createdAt").getValue(Long::class.java) ?: 0,
                imageURL = snapshot.child("imageURL").getValue(String::class.java),

                )
        }

    }
}
