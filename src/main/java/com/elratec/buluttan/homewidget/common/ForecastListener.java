/*
 * Firebase value listener for one widget's forecast node. Each snapshot is turned into daily and
 * hourly forecast collections, which are stored on the widget's state before the state goes to the
 * callback; a cancelled read sends null instead.
 */
package com.elratec.buluttan.homewidget.common;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.elratec.buluttan.utils.DailyForecastCollection;
import com.elratec.buluttan.utils.ExceptionUtils;
import com.elratec.buluttan.utils.HourlyForecastBuilder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ForecastListener implements ValueEventListener {

    private ForecastCallback callback;
    private WidgetSettings widgetState;
    public ForecastListener(ForecastCallback callback, WidgetSettings newState) {
        this.callback = callback;
        this.widgetState = newState;
    }
    /**
     * Lets the service keep one listener per widget while the state object is swapped.
     */
    public void setWidgetState(WidgetSettings newState) {
        this.widgetState = newState;
    }
    @Override
    public void onCancelled(DatabaseError databaseError) {
        Crashlytics.logException(new ExceptionUtils("Error when getting data for widget observation in background service"));
        callback.onForecastLoaded(null);
    }

    /**
     * Changes the state object it was given, not a copy, so whoever holds that object sees the
     * forecasts before the callback runs.
     */
    @Override
    public void onDataChange(DataSnapshot parentSnapshot) {

        DailyForecastCollection dailyForecasts = new DailyForecastCollection(parentSnapshot);
        HourlyForecastBuilder hourlyForecasts = new HourlyForecastBuilder(parentSnapshot);
        Log.d("WidgetFstListener", "Firebase returned with forecast data");
        widgetState.setHourlyForecasts(hourlyForecasts);
        widgetState.setDailyForecasts(dailyForecasts);

        callback.onForecastLoaded(widgetState);
    }
}
