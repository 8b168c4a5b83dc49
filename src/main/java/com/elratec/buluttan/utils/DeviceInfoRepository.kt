/*
 * Keeps one device's record under devicesRef/deviceId in the Firebase Realtime Database.
 * fetchDeviceInfo reads the record through a transaction that changes nothing, then either writes
 * a fresh record or writes back a refreshed copy. The notification methods maintain
 * comma-separated lists of location ids in child fields, and they return the new list so callers
 * can keep their copy in step.
 */
package com.elratec.buluttan.utils

import com.elratec.buluttan.model.DeviceInfo
import com.elratec.buluttan.model.getTimeInSeconds
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.iid.FirebaseInstanceId
import timber.log.Timber
import java.util.Calendar

class DeviceInfoRepository(private val devicesRef: DatabaseReference, private val deviceId: String) {

    /**
     * This needs a signed-in Firebase user, because the !! throws if there is none. setValue
     * replaces the whole node, so any earlier fields are lost.
     */
    private fun writeNewDeviceInfo() {

        val user = FirebaseAuth.getInstance().currentUser
        val userId = user?.uid!!
        val token = FirebaseInstanceId.getInstance().token
        val deviceInfo = DeviceInfo.create(
            true,
            true,
            true,
            true,
            getInitialFlag(),
            userId,
            token
        )
        devicesRef.child(deviceId).setValue(deviceInfo, DeviceInfoCreateListener)
    }

    /**
     * This always returns null, so isDev is null in both new and updated records.
     */
    private fun getInitialFlag(): Boolean? {
        return null
    }

    private fun setLocationField(key: String, value: String?) {
        devicesRef.child(deviceId).child(key).setValue(value)
    }

    /**
     * This copies the fetched record with a new version, flag, language, location id and updatedAt
     * from getTimeInSeconds, then writes the copy back whole.
     */
    private fun writeUpdatedInfo(key: String?, deviceInfo: DeviceInfo) {
        val today = Calendar.getInstance()
        val updatedAt = getTimeInSeconds(today)
        val updateDevice = deviceInfo.copy(
            version = "2.6.0",
            isDev = getInitialFlag(),
            lang = LocaleUtils.getLanguage2(),
            updatedAt = updatedAt,
            currentLocationID = key
        )
        devicesRef.child(deviceId).setValue(updateDevice, DeviceInfoUpdateListener)
    }

    fun fetchDeviceInfo(key: String?) {
        // doTransaction returns the data unchanged, so the transaction acts as a read of the
        // current server value. onComplete then acts on that value.
        devicesRef.child(deviceId).runTransaction(object : Transaction.Handler {
            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
                if (error != null || snapshot == null || !committed) {
                    if (error != null) {
                        Timber.e(error.toException(), "Fetch device info cancelled")
                    }
                    return
                }
                val deviceInfo = DeviceInfo.create(snapshot)
                Timber.d("Device ID $deviceId")
                // A record without createdAt is rewritten as a new one. Any other record only gets
                // version, isDev, lang, updatedAt and currentLocationID refreshed. If create returns
                // null, nothing is written.
                if (deviceInfo != null && deviceInfo.createdAt == null) {
                    writeNewDeviceInfo()
                } else if (deviceInfo != null) {
                    writeUpdatedInfo(key, deviceInfo)
                }
            }

            override fun doTransaction(mutableData: MutableData): Transaction.Result {
                return Transaction.success(mutableData)
            }
        })
    }

    /**
     * For example, a null or "" currentId with "c" gives "c", "a,b" with "c" gives "a,b,c", and
     * "a,b" with "a" stays "a,b". The result is always written, even when it is unchanged.
     */
    fun addLocationId(locationId: String, currentId: String?, notificationType: NotificationType): String {
        val idList = currentId?.split(",")
        val newIdList = when {
            currentId == null -> locationId
            idList?.contains(locationId) == true -> currentId
            currentId.isEmpty() -> locationId
            else -> "$currentId,$locationId"
        }
        setLocationField(notificationType.key, newIdList)
        return newIdList
    }

    /**
     * For example, "a,b,c" minus "b" gives "a,c". "a" minus "a" gives "", which becomes null, so
     * the field is deleted. A null currentId also writes null. An id that is not in the list
     * leaves currentId unchanged, but it is still written.
     */
    fun removeLocationId(locationId: String, currentId: String?, notificationType: NotificationType): String? {
        val changedId = if (currentId != null) {
            val idList = currentId.split(",").toMutableList()
            when (idList.remove(locationId)) {
                true -> idList.joinToString(",")
                else -> currentId
            }
        } else ""
        val newId = if ("" == changedId) null else changedId
        setLocationField(notificationType.key, newId)
        return newId
    }

    fun updateValues(values: Map<String, Any>) {
        devicesRef.child(deviceId).updateChildren(values)
    }

    fun setFlag(childPath: String, value: Boolean?) {
        devicesRef.child(deviceId).child(childPath).setValue(value)
    }

    /**
     * Each key names the device-record child that holds that notification's list of location ids.
     */
    enum class NotificationType(val key: String) {
        DAILY("dailyUserLocationId"),
        EXTREME("extremeUserLocationId")
    }
}
