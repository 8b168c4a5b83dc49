package com.elratec.buluttan.homewidget.common;

import android.content.Context;

/**
 * Allows inheriting class to get notified when connectivity status changes
 */
public interface ConnectivityListener {
    /**
     * The context passed in is whatever the notifier supplies.
     */
    void onConnectivityChanged(Context context);
}
