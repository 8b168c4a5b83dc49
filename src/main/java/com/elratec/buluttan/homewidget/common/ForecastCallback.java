/*
 * Receives the widget state once forecasts load, or null when cancelled.
 */
package com.elratec.buluttan.homewidget.common;

public interface ForecastCallback {
    void onForecastLoaded(WidgetSettings newState);
}
