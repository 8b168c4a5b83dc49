/*
 * Draws the text home-screen widget and routes its taps and refresh broadcasts. updateWidget turns
 * a WidgetSettings record and a theme, opacity and text-size configuration into RemoteViews, while
 * showErrorWidget draws a plain fallback with a message. Taps on the description and on the
 * settings button come back to this provider as broadcasts. onReceive opens the configuration
 * screen for the settings action, and for the manual-update action it enqueues TextWidgetService
 * work for a single widget ID. Both draw methods are static synchronized, so draws for different
 * widgets run one at a time.
 */
package com.elratec.buluttan.homewidget.textwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;

import com.elratec.buluttan.R;
import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity;
import com.elratec.buluttan.homewidget.common.BaseWidgetProvider;
import com.elratec.buluttan.homewidget.common.BuluttanWidgetConfig;
import com.elratec.buluttan.homewidget.common.WidgetSettings;
import com.elratec.buluttan.homewidget.configenums.ColorTheme;
import com.elratec.buluttan.homewidget.configenums.Opacity;

import com.orhanobut.hawk.Hawk;

/**
 * Implementation of App Widget functionality.
 */
public class TextWidgetProvider extends BaseWidgetProvider {
	
	/**
	 * Needs data with a widget ID and a non-null user location. config may be null, in which case
	 * it is loaded from Hawk storage, so callers can pass whatever they already hold.
	 */
	public static synchronized void updateWidget(Context context, AppWidgetManager appWidgetManager, WidgetSettings data, BuluttanWidgetConfig config) {
		RemoteViews views = null;
    	
    	// Stored configurations are keyed per widget; for example, widget 17 reads
    	// "widget_configuration17". If nothing is stored, config stays null and only the default
    	// layout and content are applied.
    	if(config == null)
    		config = Hawk.get("widget_configuration" + data.getWidgetId());
    	
    	// The theme selects the whole layout file. A missing config, a null theme or any theme
    	// other than THEME1 to THEME4 falls back to the default text_widget_activity layout.
    	if(config != null && config.getColorTheme() != null) {
    		
    		if(config.getColorTheme() == ColorTheme.THEME1)
        		views = new RemoteViews(context.getPackageName(), R.layout.text_widget_activity_theme1);
        	else if(config.getColorTheme() == ColorTheme.THEME2)
        		views = new RemoteViews(context.getPackageName(), R.layout.text_widget_activity_theme2);
        	else if(config.getColorTheme() == ColorTheme.THEME3)
        		views = new RemoteViews(context.getPackageName(), R.layout.text_widget_activity_theme3);
    		else if(config.getColorTheme() == ColorTheme.THEME4)
        		views = new RemoteViews(context.getPackageName(), R.layout.text_widget_activity_theme4);
        	else
        		views = new RemoteViews(context.getPackageName(), R.layout.text_widget_activity);
    		
    	}
    	else
    		views = new RemoteViews(context.getPackageName(), R.layout.text_widget_activity);

		// Math.round gives a whole number and rounds halves upward, so 21.5 shows as 22° and -3.5
		// as -3°.
		String tempStr = String.valueOf(Math.round(data.getTemperature())) + "\u00B0";
		views.setTextViewText(R.id.text_widget_temp, tempStr);
		views.setTextViewText(R.id.text_widget_desc, data.getTitle());
		
		// Opacity backgrounds are applied only for the four named themes and only for the four
		// listed levels. In every other case the background from the chosen layout stays as it is.
		if(config != null) {
			if(config.getColorTheme() != null) {
				if(config.getColorTheme() == ColorTheme.THEME1) {
					if(config.getOpacity() != null) {
						if(config.getOpacity() == Opacity.OPACITY_40)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme1_opacity40_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_60)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme1_opacity60_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_80)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme1_opacity80_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_100)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme1_opacity100_bg);
			    	}
				}
				else if(config.getColorTheme() == ColorTheme.THEME2) {
					if(config.getOpacity() != null) {
						if(config.getOpacity() == Opacity.OPACITY_40)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme2_opacity40_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_60)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme2_opacity60_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_80)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme2_opacity80_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_100)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme2_opacity100_bg);
			    	}
				}
				else if(config.getColorTheme() == ColorTheme.THEME3) {
					if(config.getOpacity() != null) {
						if(config.getOpacity() == Opacity.OPACITY_40)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme3_opacity40_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_60)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme3_opacity60_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_80)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme3_opacity80_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_100)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme3_opacity100_bg);
					}
				}
				else if(config.getColorTheme() == ColorTheme.THEME4) {
					if(config.getOpacity() != null) {
						if(config.getOpacity() == Opacity.OPACITY_40)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme4_opacity40_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_60)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme4_opacity60_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_80)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme4_opacity80_bg);
			    		else if(config.getOpacity() == Opacity.OPACITY_100)
			    			views.setInt(R.id.text_widget_layout, "setBackgroundResource", R.drawable.widget_theme4_opacity100_bg);
			    	}
				}
			}
			
			// Without a configured text size, the sizes from the layout are kept.
			if(config.getTextSize() != null) {
				float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
				// getDimension returns pixels, so dividing by scaledDensity converts back to sp
				// for COMPLEX_UNIT_SP. For example, 48 px with a multiplier of 1.5 and a
				// scaledDensity of 2 gives 48 × 1.5 / 2 = 36 sp.
				float largeTempSize = ((context.getResources().getDimension(R.dimen.widget_large_text_size) * config.getTextSize().getMultiplier()) / scaledDensity);
				float smallDescSize = ((context.getResources().getDimension(R.dimen.widget_small00_text_size) * config.getTextSize().getMultiplier()) / scaledDensity);
				
				views.setTextViewTextSize(R.id.text_widget_temp, TypedValue.COMPLEX_UNIT_SP, largeTempSize);
				views.setTextViewTextSize(R.id.text_widget_desc, TypedValue.COMPLEX_UNIT_SP, smallDescSize);
			}
		}
		
		// Tapping the description broadcasts launchNewsFeedUI to this provider with the location
		// ID. This class's onReceive only passes that action to super.onReceive.
		Intent broadCastIntent = new Intent(context, TextWidgetProvider.class);
		broadCastIntent.setAction("launchNewsFeedUI");
		broadCastIntent.putExtra("locationID", data.getUserLocation().getLocationId());
		// Using the widget ID as the request code keeps one PendingIntent per widget.
		// FLAG_UPDATE_CURRENT refreshes its extras when the location changes.
		PendingIntent newsPendingIntent = PendingIntent.getBroadcast(context, data.getWidgetId(), broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Intent configBroadCastIntent = new Intent(context, TextWidgetProvider.class);
		configBroadCastIntent.setAction("widgetConfig");
		configBroadCastIntent.putExtra("appWidgetId", data.getWidgetId());
		configBroadCastIntent.putExtra("locationID", data.getUserLocation().getLocationId());
		// This shares its request code with the news intent, but its different action makes the
		// two intents distinct, so neither PendingIntent replaces the other.
		PendingIntent configPendingIntent = PendingIntent.getBroadcast(context, data.getWidgetId(), configBroadCastIntent, 0);
		
		views.setOnClickPendingIntent(R.id.text_widget_desc, newsPendingIntent);
		views.setOnClickPendingIntent(R.id.text_widget_settings_btn, configPendingIntent);

		Log.d("TextWidgetProvider", "Will update UI for widget ID " + data.getWidgetId());
		// Instruct the widget manager to update the widget
		appWidgetManager.updateAppWidget(data.getWidgetId(), views);
	}

	/**
	 * Sets the error UI when location data could not get updated correctly.
	 */
	public static synchronized void showErrorWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, String errorMessage) {
		// The error view always uses the default layout whatever the theme. It shows a dash in
		// place of a temperature and sets no click handlers.
		RemoteViews views =	new RemoteViews(context.getPackageName(), R.layout.text_widget_activity);

		views.setTextViewText(R.id.text_widget_temp, "-");
		views.setTextViewText(R.id.text_widget_desc, errorMessage);
		
		Log.d("TextWidgetProvider", "Will update UI and display error for widget ID " + appWidgetId);
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	@Override
	protected void launchService(Context context, Intent intent) {
		// JobIntentService requires the same job ID, here 96, for every enqueue to one service
		// class.
		JobIntentService.enqueueWork(context, getServiceClass(), 96, intent);
	}

	@Override
	protected BaseWidgetConfigActivity.WidgetSize getWidgetSize() {
		return BaseWidgetConfigActivity.WidgetSize.TEXT;
	}

	@Override
	protected Class getServiceClass() {
		return TextWidgetService.class;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The base class sees every broadcast first. The custom actions below are then matched
		// ignoring case.
		super.onReceive(context, intent);
		
		// Calling equalsIgnoreCase on the literal means a null action simply fails this test.
		if("widgetConfig".equalsIgnoreCase(intent.getAction())) {
			
			Intent configIntent = new Intent(context, TextWidgetConfigureActivity.class);
			// A receiver's context is not an activity, so NEW_TASK is needed to start one.
			// CLEAR_TOP closes any activities above an existing instance in that task.
			configIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			// Forwards the widget ID from the settings-button intent, or INVALID_APPWIDGET_ID if
			// it is missing.
			configIntent.putExtra("appWidgetId", intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID));
			context.startActivity(configIntent);
		}
		
		if (intent.getAction() != null) {
			if (intent.getAction().equalsIgnoreCase("com.elratec.buluttan.WIDGET_UPDATE_TEXT")) {
				// A manual update refreshes only this one widget, sent to the service as a
				// one-element array under widgetIDs.
				int appWidgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
				int[] ids = new int[] { appWidgetId };
				Intent serviceIntent = new Intent(context, getServiceClass());
				serviceIntent.putExtra("widgetIDs", ids);
				launchService(context, serviceIntent);
			}
		}
	}

	@Override
	protected String getLogTag() {
		return "TextWidgetProvider";
	}
}
