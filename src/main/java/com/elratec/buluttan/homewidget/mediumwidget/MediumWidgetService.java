/*
 * Loads data for a medium widget and draws it through MediumWidgetProvider, using the same chain
 * as the large service. updateWidget with a location calls fetchForecast, onForecastLoaded calls
 * fetchObservation, and onObservationLoaded calls the one-argument updateWidget, which renders
 * with the inherited config field. A null WidgetSettings at either callback stops the chain, so
 * the widget keeps its previous views. When location access is denied, showErrorWidget shows the
 * no-location error text.
 */
package com.elratec.buluttan.homewidget.mediumwidget;

import android.appwidget.AppWidgetManager;
import android.util.Log;

import com.elratec.buluttan.R;
import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;
import com.elratec.buluttan.homewidget.common.BaseWidgetService;
import com.elratec.buluttan.homewidget.common.WidgetSettings;
import com.elratec.buluttan.model.api.UserLocation;

public class MediumWidgetService extends BaseWidgetService {

    @Override
    protected void onLocationAccessDenied(int appWidgetId) {
        MediumWidgetProvider.showErrorWidget(getApplicationContext(),
                AppWidgetManager.getInstance(getApplicationContext()), appWidgetId,
                getResources().getString(R.string.widget_no_location));
    }

    protected void updateWidget(WidgetSettings widgetSettings) {
        MediumWidgetProvider.updateWidget(getApplicationContext(),
                AppWidgetManager.getInstance(getApplicationContext()), widgetSettings, config);
    }

    @Override
    public void onForecastLoaded(WidgetSettings widgetSettings) {

        // The base onForecastLoaded is not called here; only the next fetch starts.
        if (widgetSettings != null) {
            fetchObservation(widgetSettings);
        }
    }

    @Override
    public void onObservationLoaded(WidgetSettings widgetSettings) {
        if (widgetSettings != null) {
            updateWidget(widgetSettings);
        }
    }

    @Override
    protected void initialize() {
        super.initialize();
        // These are set after super.initialize(), so they win over anything the base method sets.
        logTag  = "MediumWidgetService";
        widgetType = BaseWidgetConfigActivity.WidgetSize.MEDIUM;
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
