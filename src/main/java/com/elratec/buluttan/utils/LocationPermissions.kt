package com.elratec.buluttan.utils

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.a

/**
 * True only if the fine-location check returns PERMISSION_GRANTED. Coarse location alone gives
 * false.
 */
fun AppCompatActivity.isFineLocationGranted(): Boolean {
    return a.a(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
