/*
 * Streams one user record from Firebase while it has active observers and rebuilds the value with
 * User.create on every change under the user's node. A null userId attaches no listener and leaves
 * the value unset.
 */
package com.elratec.buluttan.model.livedata

import androidx.lifecycle.LiveData
import com.elratec.buluttan.model.User
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class UserLiveData(private val usersRef: DatabaseReference,
                   private val userId: String?) : LiveData<User>(), ValueEventListener {

    private lateinit var listener: ValueEventListener

    override fun onActive() {
        super.onActive()

        if (userId != null) {
            usersRef.child(userId).addValueEventListener(this)
            listener = this
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (userId != null) {
            usersRef.child(userId).removeEventListener(listener)
        }
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // Every change publishes a User built from the full snapshot; nothing is merged with the
        // previous value.
        value = User.create(dataSnapshot)
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.d(error.toException(), "Listen user cancelled")
    }
}
