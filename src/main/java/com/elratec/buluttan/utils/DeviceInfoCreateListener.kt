/*
 * This is the completion callback for writing a new device record. It stays silent on success and
 * logs the exception when the database reports an error.
 */
package com.elratec.buluttan.utils

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import timber.log.Timber

internal object DeviceInfoCreateListener : DatabaseReference.CompletionListener {
    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
        if (databaseError != null) {
            Timber.e(databaseError.toException(), "Device info creation failed")
        }
    }
}
