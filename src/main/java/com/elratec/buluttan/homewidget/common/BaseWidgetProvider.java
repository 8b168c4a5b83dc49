/*
 * Shared widget provider that turns system and button broadcasts into service starts or app
 * screens. The subclass supplies the service class, how it is launched, a log tag and the widget
 * size. onUpdate and refresh broadcasts both send the affected IDs under "widgetIDs" to
 * launchService. Three custom actions open SplashActivity intents in a new task. onDeleted clears
 * the per-widget state the config activity wrote: the "widgetLocations" entry, the Hawk config and
 * the scheduled update.
 */
package com.elratec.buluttan.homewidget.common;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.elratec.buluttan.splash.SplashActivity;
import com.elratec.buluttan.utils.AnalyticsLogger;

import com.orhanobut.hawk.Hawk;

/**
 * A base implementation that all widget types share.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    protected abstract Class getServiceClass();

    protected abstract void launchService(Context context, Intent intent);

    protected abstract String getLogTag();

    /**
     * Used when cancelling scheduled updates on deletion, the same way the config activity passes
     * its size when scheduling or cancelling.
     */
    protected abstract BaseWidgetConfigActivity.WidgetSize getWidgetSize();

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        SharedPreferences prefs = context.getSharedPreferences("widgetLocations", Context.MODE_PRIVATE);
        WidgetUpdateScheduler scheduler = new WidgetUpdateScheduler(context.getApplicationContext());

        // Each deleted ID is cleaned up on its own, and analytics is logged once per ID.
        for (int appWidgetId : appWidgetIds) {
            Log.d(getLogTag(), "onDeleted has been called for widget " + appWidgetId);

            AnalyticsLogger.logWidgetDeleted(context, getLogTag());

            prefs.edit().remove(String.valueOf(appWidgetId)).apply();
            Hawk.delete("widget_configuration" + String.valueOf(appWidgetId));

            // The update is cancelled for each ID whether or not one was ever scheduled.
            scheduler.cancelUpdate(appWidgetId, getWidgetSize());
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        Log.d(getLogTag(), "onDisabled()");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        Log.d(getLogTag(), "onEnabled()");
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget actions to onUpdate, onDeleted and the
        // others, and the custom actions below are then checked as well.
        super.onReceive(context, intent);
        if (intent.getAction() != null) {
            // Uses a fixed tag rather than getLogTag, so entries from every widget type share it.
            Log.d("WidgetProvider", "onReceive with action: " + intent.getAction());

            //  Check the action and send the data to the UI bases on the Broadcaster action
            if (intent.getAction().equalsIgnoreCase("launchMainWeatherUI")) {

                Intent myIntent = SplashActivity.newWeatherIntent(context, intent.getStringExtra("locationID"));

                // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP
                // clears activities above an existing instance.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(myIntent);
            }
            if (intent.getAction().equalsIgnoreCase("launchNewsFeedUI")) {
                Intent myIntent = SplashActivity.newNewsFeedIntent(context, intent.getStringExtra("locationID"));
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(myIntent);
            }
            if (intent.getAction().equalsIgnoreCase("launchLiveUI")) {
                String locationId = intent.getStringExtra("locationID");
                // This action also forwards the hourlyForecastIcon extra along with the location
                // ID.
                Intent myIntent = SplashActivity.newShareIntent(context, intent.getStringExtra("hourlyForecastIcon"), locationId);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(myIntent);
            }
            // The system's update carries its IDs under EXTRA_APPWIDGET_IDS and super.onReceive has
            // passed them to onUpdate; only a refresh button's update carries one EXTRA_APPWIDGET_ID.
            if (intent.getAction().equalsIgnoreCase("android.appwidget.action.APPWIDGET_UPDATE")
                    && intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {

                // The one ID is wrapped in an array for "widgetIDs".
                int[] appWidgetIds = {intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)};
                Intent serviceIntent = new Intent(context, getServiceClass());
                serviceIntent.putExtra("widgetIDs", appWidgetIds);
                launchService(context, serviceIntent);
            }
        }
    }
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {
            Log.d(getLogTag(), "onUpdate has been called for widget " + appWidgetId);
        }

        // Unlike the config activity's launch, this intent carries no "config_data", only the IDs.
        Intent intent = new Intent(context, getServiceClass());
        intent.putExtra("widgetIDs", appWidgetIds);

        Log.d(getLogTag(), "Asking the service to start of type " + getServiceClass().toString());

        launchService(context, intent);
    }

}
