/*
 * Background service for the small widget that loads data in two steps before rendering.
 * updateWidget starts with fetchForecast. onForecastLoaded then requests the observation, and
 * onObservationLoaded hands the settings to SmallWidgetProvider.updateWeatherWidget along with the
 * inherited config. When that config is null, the provider falls back to the stored configuration.
 * Denied location access puts a short error on the widget instead.
 */
package com.elratec.buluttan.homewidget.smallwidget;

import android.appwidget.AppWidgetManager;
import android.util.Log;

import com.elratec.buluttan.R;
import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;
import com.elratec.buluttan.homewidget.common.BaseWidgetService;
import com.elratec.buluttan.homewidget.common.WidgetSettings;
import com.elratec.buluttan.model.api.UserLocation;

public class SmallWidgetService extends BaseWidgetService {
    @Override
    protected void onLocationAccessDenied(int widgetId) {
        SmallWidgetProvider.showWidgetError(getApplicationContext(),
                AppWidgetManager.getInstance(getApplicationContext()), widgetId,
                getResources().getString(R.string.widget_no_location_short));
    }

    protected void updateWidgetWithWeather(WidgetSettings ws) {
        SmallWidgetProvider.updateWeatherWidget(getApplicationContext(),
                AppWidgetManager.getInstance(getApplicationContext()), ws, config);
    }

    @Override
    public void onForecastLoaded(WidgetSettings ws) {
        super.onObservationLoaded(ws);
        // A null result ends the chain here, so no observation is fetched and the widget keeps its
        // previous content.
        if (ws != null)
            fetchObservation(ws);

    }

    @Override
    public void onObservationLoaded(WidgetSettings ws) {
        super.onObservationLoaded(ws);
        if (ws != null) {
            updateWidgetWithWeather(ws);
        }
    }

    @Override
    protected void initialize() {
        // The small-widget log tag and size are assigned after super.initialize().
        super.initialize();
        logTag = "SmallWidgetService";
        widgetType = BaseWidgetConfigActivity.WidgetSize.SMALL;
    }

    @Override
    protected void updateWidget(int widgetId, WidgetSettings ws, UserLocation location) {
        // location may be null, in which case the log prints "-"; the fetch itself uses only ws.
        Log.d(logTag, "It will start updating the data for widget id " + widgetId + " and for location "
                + (location != null ? location.getLocationId() : "-"));
        fetchForecast(ws);
    }
}
