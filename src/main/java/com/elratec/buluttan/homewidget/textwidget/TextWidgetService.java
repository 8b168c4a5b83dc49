/*
 * Loads data for text widgets in two chained steps and hands the result to TextWidgetProvider for
 * drawing. updateWidget starts the chain for one widget by calling fetchMessage. Its result
 * arrives in onMessageLoaded, which calls fetchObservation, and that result arrives in
 * onObservationLoaded, which draws with the current config. A null result at either step ends the
 * chain without a redraw.
 */
package com.elratec.buluttan.homewidget.textwidget;

import android.appwidget.AppWidgetManager;
import android.util.Log;

import com.elratec.buluttan.R;
import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;
import com.elratec.buluttan.homewidget.common.BaseWidgetService;
import com.elratec.buluttan.homewidget.common.WidgetSettings;
import com.elratec.buluttan.model.api.UserLocation;

public class TextWidgetService extends BaseWidgetService {

	/**
	 * When location access is denied, the error layout shows the no-location string in place of
	 * data.
	 */
	@Override
	protected void onLocationAccessDenied(int widgetId) {
		TextWidgetProvider.showErrorWidget(getApplicationContext(), AppWidgetManager.getInstance(getApplicationContext()), widgetId, 
				getResources().getString(R.string.widget_no_location));
	}

	protected void updateWidgetData(WidgetSettings data) {
		// config is the inherited field and may be null, in which case the provider loads the
		// stored configuration itself.
		TextWidgetProvider.updateWidget(getApplicationContext(), AppWidgetManager.getInstance(getApplicationContext()), data, config);
	}
	
	@Override
	public void onMessageLoaded(WidgetSettings data) {
		super.onMessageLoaded(data);
		if(data != null) {
			fetchObservation(data);
		}
	}
	
	@Override
	public void onObservationLoaded(WidgetSettings data) {
		super.onObservationLoaded(data);
		if(data != null) {
			updateWidgetData(data);
		}
	}

	@Override
	protected void initialize() {
		super.initialize();
		
		logTag = "TextWidgetService";
		// These are assigned after super.initialize, so they override anything it sets in these
		// fields.
		widgetType = BaseWidgetConfigActivity.WidgetSize.TEXT;
	}
	
	@Override
	protected void updateWidget(int appWidgetId, WidgetSettings data, UserLocation location) {
		Log.d(logTag, "After location update will start updating the data for widget id " + appWidgetId + " and for location " + (location != null ? location.getLocationId() : "-"));
		fetchMessage(appWidgetId, data);
	}
}
