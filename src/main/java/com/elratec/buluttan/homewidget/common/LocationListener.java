/*
 * Receives each new device location forwarded by WidgetLocationCallback.
 */
package com.elratec.buluttan.homewidget.common;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
