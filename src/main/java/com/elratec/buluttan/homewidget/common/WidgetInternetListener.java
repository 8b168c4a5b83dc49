/*
 * Passes one connectivity broadcast on to every registered widget service. register and unregister
 * share the static set and receiver under the class lock. The first service to join registers the
 * receiver on the application context, which outlives any single service. onReceive copies the set
 * under the same lock, then calls each listener outside it.
 */
package com.elratec.buluttan.homewidget.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tells the running widget services when the device's connectivity changes, so that they can fetch
 * their data again. One receiver on the application context serves every registered service; it
 * is registered with the first service and unregistered after the last one leaves.
 */
public class WidgetInternetListener extends BroadcastReceiver {

    /**
     * LinkedHashSet keeps registration order for callbacks and ignores a second register of the
     * same service, so a single unregister removes it.
     */
    private static final Set<ConnectivityListener> listeners = new LinkedHashSet<>();
    private static WidgetInternetListener receiver;

    public static synchronized void register(BaseWidgetService service) {
        listeners.add(service);
        if (receiver == null) {
            receiver = new WidgetInternetListener();
            service.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void unregister(BaseWidgetService service) {
        listeners.remove(service);
        if (listeners.isEmpty() && receiver != null) {
            // Uses the application context, the same one register used, because a receiver must be
            // unregistered from the context it was registered on.
            service.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final List<ConnectivityListener> current;
        synchronized (WidgetInternetListener.class) {
            // Because of the copy, a listener can register or unregister during its callback
            // without a ConcurrentModificationException.
            current = new ArrayList<>(listeners);
        }
        for (ConnectivityListener listener : current) {
            listener.onConnectivityChanged(context);
        }
    }
}
