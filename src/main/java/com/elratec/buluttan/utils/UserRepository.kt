/*
 * Keeps the signed-in user's record in step between a Firebase Realtime Database users node and a
 * local copy. login reads the record once and creates an empty one if none is usable.
 * updateLocation and updateFavouriteLocations write an edited copy under the Firebase Auth uid and
 * cache it in memory and through User.save only after the write succeeds. getCurrentUser prefers
 * the in-memory user and otherwise falls back to User.get(), so the location checks see the last
 * successful cached write.
 */
package com.elratec.buluttan.utils

import com.elratec.buluttan.model.User
import com.elratec.buluttan.model.api.UserLocation
import com.elratec.buluttan.model.getTimeInSeconds
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import java.util.Calendar
import timber.log.Timber

class UserRepository(private var usersRef: DatabaseReference) {
    /**
     * Each write reports through one of these; onFailure gets null when there is no signed-in
     * Firebase user or no current user.
     */
    interface LocationCallback {
        fun onSuccess()
        fun onFailure(error: Exception?)
    }
    /**
     * Set only by saveUser after a successful login or write; until then getCurrentUser calls
     * User.get() every time.
     */
    private var currentUser: User? = null

    /**
     * Entries with a null locationId are dropped, and order is kept.
     */
    private fun extractLocationIds(savedLocations: List<UserLocation>): List<String> {
        val result = mutableListOf<String>()

        savedLocations.forEach {
            it.locationId?.let { locationId -> result.add(locationId) }
        }

        return result
    }

    fun getCurrentUser(): User? = this.currentUser ?: User.get()

    /**
     * A null user clears the in-memory copy without calling User.save.
     */
    private fun saveUser(user: User?) {
        this.currentUser = user
        user?.let {
            User.save(it)
        }
    }

    /**
     * Codes are compared with licensePlate.toString(), so each code must equal that exact text.
     */
    enum class Region(val locationCodes: List<String>) {
        TRAKYA(listOf("22", "39", "59", "17")),
        IZMIR(listOf("35")),
    }

    /**
     * Takes the ids of the given locations whose plate code is in the region and intersects them
     * with the user's saved ids. Example: an entry with plate 35 whose id is the work location
     * makes IZMIR true, but the default locationID is not counted.
     */
    fun hasLocationInRegion(region: Region, locations: List<UserLocation>): Boolean {
        val hasLocation = locations.mapNotNull { location ->
            if(region.locationCodes.contains(location.licensePlate.toString())) {
                return@mapNotNull location.locationId
            }
            return@mapNotNull null
        }.intersect(getSavedLocationIds().toSet())

        return hasLocation.isNotEmpty()
    }

    private fun getSavedLocationIds(): Set<String> {
        val currentLocations = mutableSetOf<String>()
        this.getCurrentUser()?.homeLocationID?.run { currentLocations.add(this) }
        this.getCurrentUser()?.workLocationID?.run { currentLocations.add(this) }
        this.getCurrentUser()?.favouriteLocations?.run { currentLocations.addAll(this) }
        return currentLocations
    }

    /**
     * Only the default and home ids count, so a user with only work or favourite ids gives false.
     */
    fun hasAnyLocation(): Boolean {
        if(this.getCurrentUser()?.locationID != null) {
            return true
        }
        if(this.getCurrentUser()?.homeLocationID != null) {
            return true
        }
        return false
    }

    /**
     * Edits the result of user.copy(), which callers store only after the database write succeeds.
     * Only DEFAULT_LOCATION also stamps locationIDLastUpdated; any other type, such as
     * FAVOURITE_LOCATIONS, returns the copy unchanged.
     */
    private fun copyUserWithLocation(
        user: User,
        location: UserLocation,
        type: LocationType
    ): User {
        val newUser = user.copy()
        when(type) {
            LocationType.WORK_LOCATION -> {
                newUser.workLocationID = location.locationId
            }
            LocationType.HOME_LOCATION -> {
                newUser.homeLocationID = location.locationId
            }
            LocationType.DEFAULT_LOCATION -> {
                newUser.locationID = location.locationId
                newUser.locationIDLastUpdated = Calendar.getInstance().getTimeInSeconds()
            }
            else -> {
            }
        }
        return newUser
    }

    /**
     * Reads the node under userId once. If User.create yields null, an empty user is written there
     * first and cached only if that write succeeds.
     */
    fun login(userId: String, callBack: LocationCallback?) {
        usersRef.child(userId).addListenerForSingleValueEvent(object: ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                var receivedUser = User.create(snapshot)

                if(receivedUser == null) {
                    receivedUser = User.createEmpty()

                    usersRef.child(userId).setValue(receivedUser) { error, _ ->
                        if (error == null) {
                            saveUser(receivedUser)
                            callBack?.onSuccess()
                        } else {
                            Timber.e(error.toException(), "User creation failed")
                            callBack?.onFailure(error.toException())
                        }
                    }
                } else {
                    Timber.d("User logged in -> %s", receivedUser.toString())
                    saveUser(receivedUser)
                    callBack?.onSuccess()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Timber.i("User login cancelled, database error = %s", error.toString())
                callBack?.onFailure(error.toException())
            }
        })
    }

    /**
     * Writes the whole user node under the Firebase Auth uid, not the id given to login; setValue
     * replaces every child of that node.
     */
    fun updateLocation(
        userLocation: UserLocation,
        locationType: LocationType,
        callBack: LocationCallback?
    ) {
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        if (firebaseUser != null) {
            getCurrentUser()?.let { currentUser ->
                val newUser = copyUserWithLocation(
                    currentUser,
                    userLocation,
                    locationType
                )
                usersRef.child(firebaseUser.uid).setValue(newUser) { error, _ ->
                    if (error == null) {
                        Timber.d("User's %s updated to %s", locationType, userLocation)
                        saveUser(newUser)
                        callBack?.onSuccess()
                    } else {
                        Timber.e(error.toException(), "User's %s update failed", locationType)
                        callBack?.onFailure(error.toException())
                    }
                }
            } ?: callBack?.onFailure(null)
        } else {
            Timber.w("User is null, cannot update %s", locationType)
            callBack?.onFailure(null)
        }
    }

    /**
     * Replaces the whole favourites list with the given locations' ids in the same order, so an
     * empty list clears it.
     */
    fun updateFavouriteLocations(locations: List<UserLocation>, callBack: LocationCallback?) {
        FirebaseAuth.getInstance().currentUser?.let { firebaseUser ->
            val user = this.getCurrentUser()?.copy()?.also {
                it.favouriteLocations = extractLocationIds(locations)
            }
            if (user == null) {
                callBack?.onFailure(null)
                return
            }
            usersRef.child(firebaseUser.uid).setValue(user) { error, _ ->
                if (error == null) {
                    Timber.d("User's favourite locations updated")
                    saveUser(user)
                    callBack?.onSuccess()
                } else {
                    Timber.e(error.toException(), "User's favourite locations update failed")
                    callBack?.onFailure(error.toException())
                }
            }
        } ?: run {
            Timber.w("User is null, cannot update favourite locations")
            callBack?.onFailure(null)
        }
    }

    /**
     * updateChildren changes only the keys in result and leaves other children alone. Unlike the
     * other writers, it neither uses the auth uid nor updates the cached user, so getCurrentUser
     * may not reflect this write.
     */
    fun updateWorkLocations(userId: String, result: Map<String, Any>, callback: LocationCallback) {
        usersRef.child(userId).updateChildren(result) { error, _ ->
            if (error == null) {
                callback.onSuccess()
                Timber.d("User's %s updated to %s", "work_locations", "")
            } else {
                callback.onFailure(error.toException())
                Timber.e(error.toException(), "User's %s update failed", "work_locations")
            }
        }
    }
}
