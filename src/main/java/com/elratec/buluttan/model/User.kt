/*
 * Models a user's location choices and keeps one copy in local Hawk storage under one key. create
 * builds a user from a Firebase DataSnapshot and returns null when the snapshot holds no value.
 * createEmpty sets only createdAt.
 */
package com.elratec.buluttan.model

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.Exclude
import com.orhanobut.hawk.Hawk
import java.util.Calendar

data class User(
    var locationID: String? = null,
    var homeLocationID: String? = null,
    var workLocationID: String? = null,
    var locationIDLastUpdated: Long? = null,
    val createdAt: Long?,
    var favouriteLocations: List<String>? = null
) {
    companion object {
        private const val KEY_USER = "user"

        @JvmStatic
        fun createEmpty(): User {
            val c = Calendar.getInstance()
            val currentTimestamp = getTimeInSeconds(c)

            return User(createdAt = currentTimestamp)
        }

        @JvmStatic
        fun save(user: User) {
            // Each save overwrites the previous user. get returns the last saved one, or null if
            // none was saved.
            Hawk.put(KEY_USER, user)
        }

        @JvmStatic
        fun get(): User? {
            return Hawk.get(KEY_USER)
        }

        @JvmStatic
        fun create(snapshot: DataSnapshot): User? {
            if (snapshot.value == null) {
                return null
            }

            val locationID = snapshot.child("locationID").getValue(String::class.java)
            val homeLocationID =
                snapshot.child("homeLocationID").getValue(String::class.java)
            val workLocationID =
                snapshot.child("workLocationID").getValue(String::class.java)
            val locationIDLastUpdated = snapshot.child("locationIDLastUpdated")
                .getValue(Long::class.java)
            val createdAt = snapshot.child("createdAt").getValue(Long::class.java)

            // Stays null when the child is absent, but becomes an empty list when the child exists
            // with no non-null entries, so callers can tell the two apart.
            var favouriteLocations: MutableList<String>? = null

            if (snapshot.hasChild("favouriteLocations")) {
                favouriteLocations = mutableListOf()

                val favouriteSnapshot = snapshot.child("favouriteLocations")
                for (fs in favouriteSnapshot.children) {
                    fs.value?.let {
                        // Each value is cast to String, and a non-null value of another type
                        // throws ClassCastException.
                        favouriteLocations.add(it as String)
                    }
                }
            }

            return User(
                locationID,
                homeLocationID,
                workLocationID,
                locationIDLastUpdated,
                createdAt,
                favouriteLocations
            )
        }
    }

    @Exclude
    fun getAvailableLocationId(): String {
        return this.locationID ?: this.homeLocationID!!
    }
}
