package com.elratec.buluttan.homewidget.common;

import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.DailyForecastCollection;
import com.elratec.buluttan.utils.HourlyForecastBuilder;

/**
 * Mutable holder of one widget's display data. Every reference field starts null and widgetId
 * starts at 0 until it is set.
 */
public class WidgetSettings {
    private int widgetId;
    private String title;
    private String subtitle;
    /**
     * Boxed Double, so a temperature that was never set reads as null, not 0.
     */
    private Double temperature;
    private String hourlyIcon;
    /**
     * locationId and userLocation are set separately and are not kept in sync.
     */
    private String locationId;
    private UserLocation userLocation;
    private HourlyForecastBuilder weather;
    private DailyForecastCollection forecast;

    public int getWidgetId() {
        return widgetId;
    }

    public DailyForecastCollection getForecast() {
        return forecast;
    }

    public HourlyForecastBuilder getWeather() {
        return weather;
    }

    public String getLocationId() {
        return locationId;
    }

    /**
     * Throws NullPointerException unless setUserLocation was called with a non-null location.
     */
    public String getLocationName() {
        return userLocation.getName();
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Double getTemperature() {
        return temperature;
    }

    public String getHourlyIcon() {
        return hourlyIcon;
    }

    public UserLocation getUserLocation() {
        return userLocation;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public void setForecast(DailyForecastCollection forecast) {
        this.forecast = forecast;
    }

    public void setWeather(HourlyForecastBuilder weather) {
        this.weather = weather;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public void setHourlyIcon(String hourlyIcon) {
        this.hourlyIcon = hourlyIcon;
    }

    public void setUserLocation(UserLocation userLocation) {
        this.userLocation = userLocation;
    }

}
