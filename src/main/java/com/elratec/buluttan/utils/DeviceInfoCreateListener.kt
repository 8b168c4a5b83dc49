package com.elratec.buluttan.utils

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import r.a.a

/**
 * One shared listener for every new-record write; only failures are logged.
 */
internal object DeviceInfoCreateListener : DatabaseReference.CompletionListener {
    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
        if (databaseError != null) {
            a.d(databaseError.toException(), "Device info creation failed")
        }
    }
}
