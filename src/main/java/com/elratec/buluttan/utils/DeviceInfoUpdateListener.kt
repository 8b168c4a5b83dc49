package com.elratec.buluttan.utils

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import r.a.a

/**
 * Used for writes from writeUpdatedInfo; success and failure are both logged.
 */
internal object DeviceInfoUpdateListener : DatabaseReference.CompletionListener {
    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
        if (databaseError == null) {
            a.a("Device info updated")
        } else {
            a.d(databaseError.toException(), "Device info update failed")
        }
    }
}
