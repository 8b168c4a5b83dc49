/*
 * Loads data for a large widget in three chained steps and draws it through LargeWidgetProvider.
 * After a location update, updateWidget with a location calls fetchForecast; onForecastLoaded then
 * calls fetchObservation, and onObservationLoaded calls the one-argument updateWidget, which
 * renders with the inherited config field. A null WidgetSettings at either callback ends the chain
 * without drawing. When location access is denied, the widget shows the no-location error text
 * instead.
 */
package com.elratec.buluttan.homewidget.largewidget;

import android.appwidget.AppWidgetManager;
import android.util.Log;

import com.elratec.buluttan.R;
import com.elratec.buluttan.homewidget.common.BaseWidgetService;
import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;
import com.elratec.buluttan.homewidget.common.WidgetSettings;
import com.elratec.buluttan.model.api.UserLocation;

public class LargeWidgetService extends BaseWidgetService {

    @Override
    protected void onLocationAccessDenied(int appWidgetId) {
        LargeWidgetProvider.showErrorWidget(getApplicationContext(),
                AppWidgetManager.getInstance(getApplicationContext()), appWidgetId,
                getResources().getString(R.string.widget_no_location));
    }

    protected void updateWidget(WidgetSettings widgetSettings) {
        LargeWidgetProvider.updateWidget(getApplicationContext(),
                AppWidgetManager.getInstance(getApplicationContext()), widgetSettings, config);
    }

    @Override
    public void onForecastLoaded(WidgetSettings widgetSettings) {
        // The base callback runs first, before the next fetch starts.
        super.onForecastLoaded(widgetSettings);

        if (widgetSettings != null) {
            fetchObservation(widgetSettings);
        }
    }

    @Override
    public void onObservationLoaded(WidgetSettings widgetSettings) {
        super.onObservationLoaded(widgetSettings);

        if (widgetSettings != null) {
            updateWidget(widgetSettings);
        }
    }

    @Override
    protected void initialize() {
        // The tag and size are assigned after super.initialize() returns, so they win over
        // anything the base method sets.
        super.initialize();
        logTag = "LargeWidgetService";
        widgetType = BaseWidgetConfigActivity.WidgetSize.LARGE;
    }

    /**
     * Indirectly updates the widget content after we have updated the location of the user
     */
    @Override
    protected void updateWidget(int appWidgetId, WidgetSettings widgetSettings,
            UserLocation userLocation) {
        Log.d(logTag, "After location update will start updating the data for widget id "
                + appWidgetId + " and for location "
                + (userLocation != null ? userLocation.getLocationId() : "-"));
        fetchForecast(widgetSettings);
    }

}
