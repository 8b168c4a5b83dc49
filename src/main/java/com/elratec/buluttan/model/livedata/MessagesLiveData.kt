/*
 * Turns one Firebase location node into a list of messages for the news feed. The LiveData
 * lifecycle drives the listening: onActive attaches this object as the value listener, onInactive
 * removes it, and each onDataChange rebuilds and publishes the whole list from the snapshot. The
 * message type decides the drawable and whether the extremes child is flattened.
 */
package com.elratec.buluttan.model.livedata

import androidx.lifecycle.LiveData
import com.elratec.buluttan.model.Message
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

/**
 * Live list of non-expired messages under one location, read from Firebase only while observed. A
 * null locationId never attaches a listener; its value is an empty list from the start.
 */
class MessagesLiveData(private val messagesRef: DatabaseReference,
                       private val locationId: String?,
                       private val messageType: MessageType) : LiveData<List<Message>>(), ValueEventListener {

    /**
     * Set in onActive before onInactive reads it; LiveData calls onInactive only after a matching
     * onActive, so it is initialized whenever it is read with a non-null locationId.
     */
    private lateinit var listener: ValueEventListener

    init {
        if (locationId == null) value = emptyList()
    }

    override fun onActive() {
        super.onActive()
        if (locationId != null) {
            messagesRef.child(locationId).addValueEventListener(this)
            listener = this
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (locationId != null) {
            messagesRef.child(locationId).removeEventListener(listener)
        }
    }

    /**
     * A fresh list is built on every change rather than appended to, so removed or newly expired
     * messages vanish from the next published value.
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val messages = ArrayList<Message>()

        // Only HOME and WORK look inside the extremes node; under DEFAULT an extremes child would
        // be passed whole to createDefaultMessage as one message.
        when(messageType) {
            MessageType.DEFAULT -> {
                dataSnapshot.children.forEach {
                    addMessage(messages, createDefaultMessage(it))
                }
            }
            MessageType.HOME -> {
                dataSnapshot.children.forEach {
                    // The "extremes" node groups several messages under one child
                    if (it.key == EXTREMES) {
                        // Only one level under extremes is read; deeper children are not
                        // descended.
                        it.children.forEach {
                            addMessage(messages, createHomeMessage(it))
                        }
                    }
                    else {
                        addMessage(messages, createHomeMessage(it))
                    }
                }
            }
            MessageType.WORK -> {
                dataSnapshot.children.forEach {
                    if (it.key == EXTREMES) {
                        it.children.forEach {
                            addMessage(messages, createWorkMessage(it))
                        }
                    }
                    else {
                        addMessage(messages, createWorkMessage(it))
                    }
                }
            }
        }
        // An empty snapshot publishes an empty list rather than null, which the combined news feed
        // counts as loaded.
        value = messages
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.d(error.toException(), "Listen messages cancelled")
    }

    companion object {
        private const val EXTREMES = "extremes"
    }

}
