/*
 * Receives the widget state with its title set, or null.
 */
package com.elratec.buluttan.homewidget.common;

public interface MessageCallback {
    void onMessageLoaded(WidgetSettings newState);
}
