/*
 * Rewrites this device's record under devicesRef. updateDeviceInfo checks two preferences and
 * works out, from all known locations, whether the user has one in the TRAKYA region and one in
 * the IZMIR region. It passes those two flags to pushDeviceInfo. That method reads the record
 * under uniqueId once and sets follow flags, region push flags, the current user's location and
 * home ids, a version string and isDev. It then writes the whole object back.
 */
package com.elratec.buluttan.weather

import com.elratec.buluttan.model.DeviceInfo
import com.elratec.buluttan.utils.BooleanPreference
import com.elratec.buluttan.utils.LocationSearcher
import com.elratec.buluttan.utils.UserRepository
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class DeviceInfoUpdater(
  private val userRepository: UserRepository,
  private val locationSearcher: LocationSearcher,
  private val devicesRef: DatabaseReference,
  private val uniqueId: String,
  private val firstRunPref: BooleanPreference?,
  private val version230Pref: BooleanPreference?
) {

  private fun pushDeviceInfo(htPush: Boolean, ihdPush: Boolean) {
    devicesRef
        .child(uniqueId)
        .addListenerForSingleValueEvent(
            object : ValueEventListener {
              override fun onCancelled(databaseError: DatabaseError) {
                // A failed read is only logged and nothing is written. version230Pref has already
                // been cleared by this point.
                Timber.d(databaseError.toException(), "Fetch device info cancelled")
              }

              override fun onDataChange(dataSnapshot: DataSnapshot) {
                // When create returns null, nothing is written.
                val deviceInfo = DeviceInfo.create(dataSnapshot)
                deviceInfo?.let {
                  it.bbFollow = true
                  it.htFollow = true
                  it.ihdFollow = true

                  // Region bound settings
                  it.htPushEnabled = if (htPush) true else null
                  // Both push flags use null rather than false, so the field is left out of the
                  // written record when the user has no location in that region.
                  it.ihdPushEnabled = if (ihdPush) true else null

                  // Current location ID
                  it.currentLocationID = userRepository.getCurrentUser()?.locationID

                  // Home location ID
                  it.dailyUserLocationId = userRepository.getCurrentUser()?.homeLocationID
                  it.version = "2.6.0"

                  it.isDev = null

                  // setValue replaces the whole node under uniqueId with this object.
                  devicesRef.child(uniqueId).setValue(it)
                }
              }
            })
  }

  /**
   * Runs only when both preferences exist and at least one is set. Only version230Pref is
   * cleared, so while firstRunPref stays true, every call pushes again.
   */
  fun updateDeviceInfo() {
    if (firstRunPref != null &&
        version230Pref != null &&
        (firstRunPref.getValue() || version230Pref.getValue())) {
      val htPush =
          userRepository.hasLocationInRegion(UserRepository.Region.TRAKYA, locationSearcher.getAllLocations())
      val ihdPush =
          userRepository.hasLocationInRegion(UserRepository.Region.IZMIR, locationSearcher.getAllLocations())
      // This is cleared before the asynchronous read completes, so the flag is spent even if that
      // read is cancelled.
      version230Pref.setValue(false)
      pushDeviceInfo(htPush, ihdPush)
    }
  }
}
