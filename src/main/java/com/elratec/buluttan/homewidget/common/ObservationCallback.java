package com.elratec.buluttan.homewidget.common;

/**
 * Receives the state with temperature, icon name and observation text set, or null when the data
 * was rejected or cancelled.
 */
public interface ObservationCallback {
    void onObservationLoaded(WidgetSettings newState);
}
