/*
 * Mutable holder for the data one widget displays: its ID, title, icon name, temperature,
 * observation text, location ID and UserLocation, and its hourly and daily forecast objects. Until
 * set, fields stay zero or null, and the setters do no checks.
 */
package com.elratec.buluttan.homewidget.common;

import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.DailyForecastCollection;
import com.elratec.buluttan.utils.HourlyForecastBuilder;

public class WidgetSettings {
    private int widgetId;
    private String title;
    private String iconName;
    /**
     * Boxed, so a missing temperature is null rather than zero, and unboxing it unchecked would
     * throw.
     */
    private Double temperature;
    private String observationText;
    /**
     * Kept apart from userLocation; no setter keeps the two in sync.
     */
    private String locationId;
    private UserLocation userLocation;
    private HourlyForecastBuilder hourlyForecasts;
    private DailyForecastCollection dailyForecasts;

    public int getWidgetId() {
        return widgetId;
    }

    public DailyForecastCollection getDailyForecasts() {
        return dailyForecasts;
    }

    public HourlyForecastBuilder getHourlyForecasts() {
        return hourlyForecasts;
    }

    public String getLocationId() {
        return locationId;
    }

    /**
     * Throws NullPointerException if setUserLocation was never called with a non-null value.
     */
    public String getLocationName() {
        return userLocation.getName();
    }

    public String getTitle() {
        return title;
    }

    public String getIconName() {
        return iconName;
    }

    public Double getTemperature() {
        return temperature;
    }

    public String getObservationText() {
        return observationText;
    }

    public UserLocation getUserLocation() {
        return userLocation;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public void setDailyForecasts(DailyForecastCollection dailyForecasts) {
        this.dailyForecasts = dailyForecasts;
    }

    public void setHourlyForecasts(HourlyForecastBuilder hourlyForecasts) {
        this.hourlyForecasts = hourlyForecasts;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public void setObservationText(String observationText) {
        this.observationText = observationText;
    }

    public void setUserLocation(UserLocation userLocation) {
        this.userLocation = userLocation;
    }

}
