/*
 * Both functions delegate to the timeInSeconds property, so they always agree.
 */
package com.elratec.buluttan.model

import java.util.Calendar

/**
 * Function forms of [timeInSeconds] (DeviceInfo.kt), called as getTimeInSeconds(calendar) and as
 * calendar.getTimeInSeconds(). Whole seconds; the remainder is dropped.
 */
fun getTimeInSeconds(calendar: Calendar): Long = calendar.timeInSeconds

/**
 * Without this name, both functions compile to the same static getTimeInSeconds(Calendar)
 * signature and clash.
 */
@JvmName("getTimeInSecondsOf")
fun Calendar.getTimeInSeconds(): Long = timeInSeconds
