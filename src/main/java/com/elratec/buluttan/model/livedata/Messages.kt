/*
 * Builds Message objects from Firebase snapshots, each with a fixed drawable picked by which
 * helper is called. addMessage then appends a message to a list the caller owns.
 */
package com.elratec.buluttan.model.livedata

import com.elratec.buluttan.R
import com.elratec.buluttan.model.Message
import com.google.firebase.database.DataSnapshot

fun createHomeMessage(dataSnapshot: DataSnapshot) =
        Message.create(dataSnapshot, R.drawable.ic_location_home)

fun createWorkMessage(dataSnapshot: DataSnapshot) =
        Message.create(dataSnapshot, R.drawable.ic_location_work)

fun createDefaultMessage(dataSnapshot: DataSnapshot) =
        Message.create(dataSnapshot, R.drawable.ic_onboarding)

/**
 * Drops both null and expired messages, so the list grows only with ones still shown.
 */
fun addMessage(messages: ArrayList<Message>, message: Message?) {
    if (message != null && !message.isExpired) {
        messages += message
    }
}
