/*
 * Holds one device's push and follow flags, location ids, token, language and timestamps as a
 * Firebase Realtime Database record. One factory builds a fresh record stamped with the current
 * time in seconds. The other rebuilds a record from a snapshot by reading each child key. When
 * lang or platform is missing, it falls back to the current language and "android".
 * Calendar.timeInSeconds supplies the second-based timestamps.
 */
package com.elratec.buluttan.model

import com.elratec.buluttan.utils.LocaleUtils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.PropertyName
import java.util.Calendar

/**
 * lang is the only parameter without a default, so every caller must pass it.
 */
data class DeviceInfo(
  var buluttanPushEnabled: Boolean? = null,
  var bbFollow: Boolean? = null,
  var htPushEnabled: Boolean? = null,
  var htFollow: Boolean? = null,
  var ihdPushEnabled: Boolean? = null,
  var ihdFollow: Boolean? = null,
  var dailyUserLocationId: String? = null,
  var extremeUserLocationId: String? = null,

  val userId: String? = null,
  var deviceToken: String? = null,
  var lastTokenUpdateTime: Long? = 0L,
  var version: String? = "",
  // Stored in the database under the key "isDEV"
  @get:PropertyName("isDEV") @set:PropertyName("isDEV") var isDev: Boolean? = null,
  var lang: String?,
  val createdAt: Long? = null,
  var updatedAt: Long? = null,
  var currentLocationID: String? = null,
  val platform: String = "android"
) {
  companion object {

    /**
     * Sets createdAt, updatedAt and lastTokenUpdateTime to the same second-based instant. The push
     * flags for ht and ihd, the location ids and currentLocationID stay null.
     */
    @JvmStatic
    fun create(
      buluttanPushEnabled: Boolean,
      bbFollow: Boolean,
      htFollow: Boolean,
      ihdFollow: Boolean,
      isDev: Boolean?,
      userId: String,
      deviceToken: String?
    ): DeviceInfo {
      val calendar = Calendar.getInstance()
      val time = calendar.timeInSeconds
      val lang = LocaleUtils.getLanguage2()
      return DeviceInfo(
        buluttanPushEnabled = buluttanPushEnabled,
        bbFollow = bbFollow,
        htFollow = htFollow,
        ihdFollow = ihdFollow,
        userId = userId,
        deviceToken = deviceToken,
        lastTokenUpdateTime = time,
        version = "2.6.0",
        isDev = isDev,
        lang = lang,
        createdAt = time,
        updatedAt = time
      )
    }

    /**
     * Returns null when the node has no value. Otherwise the arguments are passed by position, so
     * their order must match the constructor's parameter order. Booleans and Longs are read as
     * boxed types so that missing children come back as null.
     */
    @JvmStatic
    fun create(dataSnapshot: DataSnapshot): DeviceInfo? {
      return if (dataSnapshot.value != null) {
        DeviceInfo(
          dataSnapshot.child("buluttanPushEnabled").getValue(Boolean::class.javaObjectType),
          dataSnapshot.child("bbFollow").getValue(Boolean::class.javaObjectType),
          dataSnapshot.child("htPushEnabled").getValue(Boolean::class.javaObjectType),
          dataSnapshot.child("htFollow").getValue(Boolean::class.javaObjectType),
          dataSnapshot.child("ihdPushEnabled").getValue(Boolean::class.javaObjectType),
          dataSnapshot.child("ihdFollow").getValue(Boolean::class.javaObjectType),
          dataSnapshot.child("dailyUserLocationId").getValue(String::class.java),
          dataSnapshot.child("extremeUserLocationId").getValue(String::class.java),
          dataSnapshot.child("userId").getValue(String::class.java),
          dataSnapshot.child("deviceToken").getValue(String::class.java),
          dataSnapshot.child("lastTokenUpdateTime").getValue(Long::class.javaObjectType),
          dataSnapshot.child("version").getValue(String::class.java),
          dataSnapshot.child("isDEV").getValue(Boolean::class.javaObjectType),
          dataSnapshot.child("lang").getValue(String::class.java) ?: LocaleUtils.getLanguage2(),
          dataSnapshot.child("createdAt").getValue(Long::class.javaObjectType),
          dataSnapshot.child("updatedAt").getValue(Long::class.javaObjectType),
          dataSnapshot.child("currentLocationID").getValue(String::class.java),
          dataSnapshot.child("platform").getValue(String::class.java) ?: "android"
        )
      } else {
        null
      }
    }
  }
}

/**
 * Integer division truncates to whole seconds, so 5999 ms gives 5.
 */
val Calendar.timeInSeconds: Long
  get() = timeInMillis.div(1000)
