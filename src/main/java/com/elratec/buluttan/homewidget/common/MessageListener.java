/*
 * Firebase value listener for a location's daily message. A non-null value is turned into a
 * string, stored as the widget state's title, and the state goes to the callback. A cancelled read
 * or a missing value sends null instead.
 */
package com.elratec.buluttan.homewidget.common;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.elratec.buluttan.utils.ExceptionUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class MessageListener implements ValueEventListener {

    private MessageCallback callback;
    private WidgetSettings widgetState;
    public MessageListener(MessageCallback callback, WidgetSettings widgetState) {
        this.callback = callback;
        this.widgetState = widgetState;
    }
    public void setWidgetState(WidgetSettings newState) {
        this.widgetState = newState;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        callback.onMessageLoaded(null);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Object messageInObject = dataSnapshot.getValue();
        // An empty node reports null first and then logs the location id. Logging reads the
        // state's UserLocation, so a location must already be set on the state.
        if (messageInObject == null) {
            callback.onMessageLoaded(null);
            Crashlytics.logException(new ExceptionUtils("Check message for id: " + widgetState.getUserLocation().getLocationId()));
            return;
        }
        String message = messageInObject.toString();

        if (message != null) {
            Log.d("WidgetMessageListener", "Firebase returned with message: " + message);
            widgetState.setTitle(message);
            callback.onMessageLoaded(widgetState);
        } else {
            Crashlytics.logException(new ExceptionUtils("Check message for id: " + widgetState.getUserLocation().getLocationId()));
            callback.onMessageLoaded(null);
        }

        Log.e("WidgetMessageListener", "About to detach");
    }
}
