/*
 * Holds one saved place that Gson reads from JSON with short keys and that is passed between
 * screens as a Parcelable. It also builds a display name lazily and defines how location lists are
 * ordered. Ordering groups by city and puts city centers first within a city, then sorts by
 * district and neighborhood with Turkish collation. Across cities İstanbul comes first and the
 * rest follow in collated order. The companion stores the whole list under one Hawk key, and save
 * replaces the list that get reads back.
 */
package com.elratec.buluttan.model.api

import android.os.Parcelable
import com.elratec.buluttan.utils.LocaleUtils
import com.elratec.buluttan.utils.LocationType
import com.google.gson.annotations.SerializedName
import com.orhanobut.hawk.Hawk
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import java.text.Collator

@Parcelize
data class UserLocation(
    @SerializedName("id") val locationId: String? = null,
    @SerializedName("ml") val measurementLocationId: String? = null,
    @SerializedName("ct") val city: String? = null,
    @SerializedName("ds") val district: String? = null,
    @SerializedName("cc") val isCityCenter: Boolean = false,
    @SerializedName("lt") val latitude: Double = 0.0,
    @SerializedName("lg") val longitude: Double = 0.0,
    @SerializedName("nh") val neighborhood: String? = null,
    @SerializedName("pn") val licensePlate: Int = 0,
) : Parcelable, Comparable<UserLocation> {

    /**
     * Excluded from the parcel, so it is null again after the object is recreated from a parcel.
     */
    @IgnoredOnParcel
    var locationType: LocationType? = null

    @IgnoredOnParcel
    var name: String? = null
        get() {
            // Computed on first read and cached. For example, neighborhood "Moda" with district
            // "Kadıköy" gives "Moda - Kadıköy". City "İzmir" with district "Bornova" and no
            // neighborhood gives "Bornova (İzmir)". Only a nonzero licensePlate gives "Turkey".
            if (field != null) return field

            val name: String? =
                if (!district.isNullOrEmpty() && !neighborhood.isNullOrEmpty())
                    "$neighborhood - $district"
                else if (!city.isNullOrEmpty() && !district.isNullOrEmpty())
                    "$district ($city)"
                else if (!city.isNullOrEmpty())
                    city
                else if (licensePlate != 0)
                    defaultCountry
                else
                    null

            // A null result leaves the field null, so every later read recomputes it.
            field = name

            return field
        }
        private set

    /**
     * Null parts are rendered as the text "null", e.g. "Ankara null null" when only the city is
     * set.
     */
    val compactName get() = "$city $district $neighborhood"

    val defaultCountry get() = "Turkey"

    /**
     * Two İstanbul entries where only one is a center put the center first. "İzmir" against
     * "Ankara" falls to the collator, which puts Ankara first.
     */
    override fun compareTo(other: UserLocation): Int {
        return when {
            city == other.city -> {
                when {
                    isCityCenter && !other.isCityCenter -> {
                        -1
                    }
                    other.isCityCenter && !isCityCenter -> {
                        1
                    }
                    // Reached when both or neither are centers; equal districts, including both
                    // null, fall back to neighborhoods.
                    district == other.district -> {
                        TR_COLLATOR.compare(neighborhood.orEmpty(), other.neighborhood.orEmpty())
                    }
                    else -> {
                        TR_COLLATOR.compare(district.orEmpty(), other.district.orEmpty())
                    }
                }
            }
            // İstanbul sorts ahead of every other city, including a null city.
            CITY_ISTANBUL == city -> {
                -1
            }
            CITY_ISTANBUL == other.city -> {
                1
            }
            else -> {
                TR_COLLATOR.compare(city.orEmpty(), other.city.orEmpty())
            }
        }
    }

    companion object {
        /**
         * Turkish rules place letters such as "Ç" and "İ" by the alphabet rather than by code
         * point.
         */
        private val TR_COLLATOR = Collator.getInstance(LocaleUtils.TURKISH_LOCALE)

        private const val KEY_USER_LOCATIONS = "all_user_locations"

        private const val CITY_ISTANBUL = "İstanbul"

        // Stored in Hawk key-value storage
        @JvmStatic
        fun save(userLocations: List<UserLocation>) {
            Hawk.put(KEY_USER_LOCATIONS, userLocations)
        }

        @JvmStatic
        fun get(): List<UserLocation> {
            val locations: List<UserLocation> = Hawk.get(KEY_USER_LOCATIONS)
            return locations
        }
    }
}
