/*
 * This is the completion callback for overwriting an existing device record. It logs a debug line
 * on success and the exception on failure.
 */
package com.elratec.buluttan.utils

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import timber.log.Timber

internal object DeviceInfoUpdateListener : DatabaseReference.CompletionListener {
    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
        if (databaseError == null) {
            Timber.d("Device info updated")
        } else {
            Timber.e(databaseError.toException(), "Device info update failed")
        }
    }
}
