/*
 * Holds one message read from a Firebase Realtime Database snapshot, plus its icon resource and
 * optional ad data; create reads each field from a named child of the snapshot.
 */
package com.elratec.buluttan.model

import com.elratec.buluttan.utils.DateHelper
import com.google.firebase.database.DataSnapshot
import java.util.Date

data class Message
private constructor(
  val messageKey: String?,
  val title: String?,
  val author: String?,
  val content: String?,
  val createdAt: Long?,
  val expiresAt: Long?,
  val messageType: Int,
  val iconRes: Int?,
  val adInfo: AdInfo? = null
) {
  // Recomputed on each read against the current time, so a held message can turn expired.
  val isExpired: Boolean
    get() = DateHelper.fromUnixSeconds(expiresAt).before(Date())

  companion object {
    // Codes for messageType; a missing messageType child maps to UNKNOWN.
    const val UNKNOWN = 0
    const val DAILY = 10
    const val EXTREME = 20
    const val BULUTTAN = 30
    const val ON_DEMAND = 40
    const val GENERAL_INFO = 50
    const val ADS = 60

    // Fields whose children are missing stay null; messageKey is the snapshot's own key.
    fun create(snapshot: DataSnapshot, iconRes: Int) =
      Message(
        messageKey = snapshot.key,
        title = snapshot.child("title_tr").getValue(String::class.java),
        content = snapshot.child("content_tr").getValue(String::class.java),
        author = snapshot.child("author").getValue(String::class.java),
        messageType = snapshot.child("messageType").getValue(Int::class.javaObjectType)?.toInt() ?: UNKNOWN,
        createdAt = snapshot.child("createdAt").getValue(Long::class.javaObjectType),
        expiresAt = snapshot.child("expiresAt").getValue(Long::class.javaObjectType),
        adInfo = AdInfo.create(snapshot),
        iconRes = iconRes
      )
  }
}
