/*
 * Searches and resolves entries of a shared location store: text search over compact names, the
 * nearest entry by distance, and lookup by id. findLocationById is the base of the user-facing
 * helpers, which turn a user's saved ids into store entries and tag each one with a LocationType.
 * Ids that match no entry are skipped rather than reported.
 */
package com.elratec.buluttan.utils

import android.location.Location
import com.elratec.buluttan.model.User
import com.elratec.buluttan.model.api.UserLocation
import java.util.regex.Pattern

/**
 * All lookups read dataCache.locations. A null cache gives empty results or null.
 */
class LocationSearcher(private val dataCache: UserLocationStore) {

    /**
     * A blank query, whitespace only included, returns the store's list as is, with no filtering.
     */
    fun searchLocations(query: String) : List<UserLocation> {
        if (query.isBlank())
            return dataCache.locations

        // Query and names are both lowercased with the Turkish locale, so 'I' maps to dotless 'ı'
        // on both sides and case still matches; find() then accepts a match anywhere in the name.
        val searchRegex = query.lowercase(LocaleUtils.TURKISH_LOCALE).toSearchRegex()
        val pattern = Pattern.compile(searchRegex)

        // [!] Set, to eliminate duplicates...
        val resultItemSet = linkedSetOf<UserLocation>()

        dataCache.locations?.forEach { item: UserLocation ->
            val matcher = pattern.matcher(item.compactName.lowercase(LocaleUtils.TURKISH_LOCALE))
            if (matcher.find())
                resultItemSet.add(item)
        }

        return resultItemSet.toList()
    }

    fun findNearestLocation(location: Location): UserLocation? {
        var nearestLocation: UserLocation? = null

        dataCache.locations?.let {
            // Starting at Float.MAX_VALUE makes the first entry the initial best, and the strict <
            // below keeps the earliest of equally near entries.
            var distance = Float.MAX_VALUE
            val results = FloatArray(2)
            for (loc in dataCache.locations) {
                // distanceBetween writes the distance in metres to results[0] and the initial
                // bearing to results[1].
                Location.distanceBetween(
                    location.latitude, location.longitude,
                    loc.latitude, loc.longitude, results)

                if (results[0] < distance) {
                    distance = results[0]
                    nearestLocation = loc
                }
            }

        }

        return nearestLocation
    }

    fun findLocationById(locationId: String?): UserLocation? {
        dataCache.locations?.let { items ->
            items.forEach { loc ->
                if (locationId == loc.locationId) {
                    return loc.copy()
                }
            }
        }
        return null
    }

    fun getMeasurementLocationId(locationId: String?): String? {
        return this.findLocationById(locationId)?.measurementLocationId
    }

    fun getFavouriteLocations(user: User?): List<UserLocation> {
        val locations = mutableListOf<UserLocation>()

        user?.favouriteLocations?.forEach {
            this.findLocationById(it)?.let { location ->
                location.locationType = LocationType.FAVOURITE_LOCATIONS
                locations.add(location)
            }
        }

        return locations
    }

    fun getAllLocations(): List<UserLocation> = dataCache.locations

    /**
     * Order is default, home, work, then favourites, and each slot is looked up separately, so an
     * id saved in two slots appears twice. A null user gives an empty list whatever isMutable is.
     */
    fun getUserLocations(user: User?, isMutable: Boolean): List<UserLocation> {
        if(user == null){
            return mutableListOf()
        }
        val locations: MutableList<UserLocation> = mutableListOf()
        this.findLocationById(user.locationID)?.let {
            it.locationType = LocationType.DEFAULT_LOCATION
            locations.add(it)
        }
        this.findLocationById(user.homeLocationID)?.let {
            it.locationType = LocationType.HOME_LOCATION
            locations.add(it)
        }
        this.findLocationById(user.workLocationID)?.let {
            it.locationType = LocationType.WORK_LOCATION
            locations.add(it)
        }
        user.favouriteLocations?.forEach {
            this.findLocationById(it)?.let { location ->
                location.locationType = LocationType.FAVOURITE_LOCATIONS
                locations.add(location)
            }
        }

        return if (isMutable) locations
        else locations.toList()
    }
}
