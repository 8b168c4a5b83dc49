package com.elratec.buluttan.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class NotificationHelper {
    companion object {
        /**
         * Channels exist only from API 26. On older devices this does nothing.
         */
        @JvmStatic
        fun createNotificationChannel2(context: Context, channelId: String, channelName: String, description: String) {
            // Check if the device is running Android 8.0 (API level 26) or newer
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the notification channel
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
                    this.description = description
                }

                // Register the channel with the system
                val notificationManager: NotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Registering an existing channel id again updates its name and description, but
                // keeps the importance already in place.
                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
