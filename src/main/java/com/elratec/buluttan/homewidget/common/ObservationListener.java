/*
 * Firebase value listener for a location's observations. Each child snapshot becomes an
 * HourlyAspect, the list is combined into a Weather, and the asset chosen for the widget's
 * coordinates supplies the icon name. The temperature, icon name and text are written onto the
 * widget state only when all three pass the checks; otherwise the callback gets null.
 */
package com.elratec.buluttan.homewidget.common;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.elratec.buluttan.model.HourlyAspect;
import com.elratec.buluttan.model.Weather;
import com.elratec.buluttan.utils.ExceptionUtils;
import com.elratec.buluttan.utils.WeatherAssets;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ObservationListener implements ValueEventListener {

    private ObservationCallback callback;
    private WidgetSettings widgetState;
    public ObservationListener(ObservationCallback callback, WidgetSettings newState) {
        this.callback = callback;
        this.widgetState = newState;
    }
    public void setWidgetState(WidgetSettings newState) {
        this.widgetState = newState;
    }
    @Override
    public void onCancelled(DatabaseError databaseError) {
        Crashlytics.logException(new ExceptionUtils("Error when getting data for widget observation in background service"));
        callback.onObservationLoaded(null);
    }

    @Override
    public void onDataChange(DataSnapshot parentSnapshot) {

        List<HourlyAspect> weatherItems = new ArrayList<>();

        // Children are read in snapshot order; an empty node still yields an empty list, which is
        // passed to Weather.create.
        for (DataSnapshot aspectSnapshot : parentSnapshot.getChildren()) {
            weatherItems.add(HourlyAspect.create(aspectSnapshot));
        }

        Weather weatherData = Weather.create(weatherItems);
        // Uses the latitude and longitude of the state's UserLocation, so the state must have a
        // location before data arrives.
        weatherData.setAsset(WeatherAssets.getCurrentWeatherAsset(
                weatherData.getAssets(),
                widgetState.getUserLocation().getLatitude(),
                widgetState.getUserLocation().getLongitude()));


        Double temperatureData = weatherData.getTemperature();
        String description = weatherData.getText();
        // The icon name is the chosen asset's name(), or null when no asset was picked.
        String iconName = (weatherData.getAsset() != null) ? weatherData.getAsset().name() : null;

        // All three must pass. For example, a temperature of -99.0 rejects the whole observation
        // even with valid text and icon, and the state is left unchanged.
        if (temperatureData != -99.0 && description != null && iconName != null) {
            Log.d("WidgetObsListener", "Firebase returned with temperature " + temperatureData);
            widgetState.setTemperature(temperatureData);
            widgetState.setIconName(iconName);
            widgetState.setObservationText(description);
            callback.onObservationLoaded(widgetState);
        } else {
            Crashlytics.logException(new ExceptionUtils("Check temperature, observationText and iconName for id: " + widgetState.getUserLocation().getLocationId()));
            callback.onObservationLoaded(null);
        }
    }
}
