/*
 * Public static setters that fill a service's three package-private Firebase references, which
 * code outside this package cannot assign directly.
 */
package com.elratec.buluttan.homewidget.common;

import com.google.firebase.database.DatabaseReference;

public final class WidgetDatabaseRefs {
    public static void setForecastRef(BaseWidgetService service, DatabaseReference ref) {
        service.forecastRef = ref;
    }
    public static void setMessageRef(BaseWidgetService service, DatabaseReference ref) {
        service.messageRef = ref;
    }
    public static void setObservationRef(BaseWidgetService service, DatabaseReference ref) {
        service.observationRef = ref;
    }
}
