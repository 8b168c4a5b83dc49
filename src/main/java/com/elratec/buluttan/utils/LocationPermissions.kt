/*
 * Reports whether the activity currently holds the fine location permission, using ContextCompat's
 * self-check against PERMISSION_GRANTED.
 */
@file:JvmName("LocationPermissions")

package com.elratec.buluttan.utils

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

fun AppCompatActivity.isFineLocationGranted(): Boolean {
    return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
