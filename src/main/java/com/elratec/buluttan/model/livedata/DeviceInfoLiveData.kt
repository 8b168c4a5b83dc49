/*
 * Mirrors one device's record from the Realtime Database while observed. onActive attaches to the
 * device id's child, and every change replaces the value with a DeviceInfo built from the
 * snapshot. onInactive detaches from that same child using the stored listener.
 */
package com.elratec.buluttan.model.livedata

import androidx.lifecycle.LiveData
import com.elratec.buluttan.model.DeviceInfo
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class DeviceInfoLiveData(
    private val devicesRef: DatabaseReference,
    private val deviceId: String
) : LiveData<DeviceInfo>(), ValueEventListener {

    private lateinit var listener: ValueEventListener

    override fun onActive() {
        super.onActive()
        devicesRef.child(deviceId).addValueEventListener(this)
        listener = this
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Runs for every change, and the snapshot is passed on whether or not the node has data.
        value = DeviceInfo.create(snapshot)
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.d(error.toException(), "Listen device cancelled")
    }

    override fun onInactive() {
        super.onInactive()
        devicesRef.child(deviceId).removeEventListener(listener)
    }
}
