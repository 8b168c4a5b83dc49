/*
 * Renders the medium home-screen widget and routes its broadcasts. updateWidget builds RemoteViews
 * from a WidgetSettings and a BuluttanWidgetConfig, falling back to the config stored in Hawk. It
 * picks a layout and background by theme and opacity, scales text by the chosen FontSize, attaches
 * three click PendingIntents that come back to this provider, and pushes the result to
 * AppWidgetManager. showErrorWidget draws the default layout with a message instead. onReceive
 * turns the widgetConfig broadcast into the configuration activity and the medium update broadcast
 * into work enqueued for MediumWidgetService.
 */
package com.elratec.buluttan.homewidget.mediumwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;

import com.elratec.buluttan.R;
import com.elratec.buluttan.homewidget.common.BaseWidgetConfigActivity.WidgetSize;
import com.elratec.buluttan.homewidget.common.BaseWidgetProvider;
import com.elratec.buluttan.homewidget.common.BuluttanWidgetConfig;
import com.elratec.buluttan.homewidget.common.TemperatureRangeFormatter;
import com.elratec.buluttan.homewidget.common.WidgetSettings;
import com.elratec.buluttan.homewidget.configenums.ColorTheme;
import com.elratec.buluttan.homewidget.configenums.Opacity;
import com.elratec.buluttan.model.WeatherAsset;

import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediumWidgetProvider extends BaseWidgetProvider {

    private static final String TAG = "MediumWidgetProvider";

    /**
     * Static and synchronized on the class, so within one process this method and showErrorWidget
     * never build and push views at the same time. widgetSettings, its temperature and its user
     * location are dereferenced without checks and must be non-null. A non-null
     * buluttanWidgetConfig is used as given; only null triggers the stored lookup.
     */
    synchronized static public void updateWidget(Context context, AppWidgetManager appWidgetManager,
            WidgetSettings widgetSettings, BuluttanWidgetConfig buluttanWidgetConfig) {

        BuluttanWidgetConfig loadedConfig = buluttanWidgetConfig;
        // With no config passed in, the saved one is read under the key widget_configuration plus
        // the widget ID, so widget 42 reads widget_configuration42. If that also yields null, the
        // default layout, background and text sizes stay in place.
        if (loadedConfig == null) {
            loadedConfig = Hawk.get(
                    "widget_configuration" + widgetSettings.getWidgetId());
        }

        RemoteViews views;

        // The layout is chosen by theme alone; no theme, or no config, means the plain medium
        // layout.
        if (loadedConfig == null || loadedConfig.getColorTheme() == null) {
            views = new RemoteViews(context.getPackageName(), R.layout.medium_widget_activity);
        } else {
            if (loadedConfig.getColorTheme() == ColorTheme.THEME1) {
                views = new RemoteViews(context.getPackageName(),
                        R.layout.medium_widget_activity_theme1);
            } else if (loadedConfig.getColorTheme() == ColorTheme.THEME2) {
                views = new RemoteViews(context.getPackageName(),
                        R.layout.medium_widget_activity_theme2);
            } else if (loadedConfig.getColorTheme() == ColorTheme.THEME3) {
                views = new RemoteViews(context.getPackageName(),
                        R.layout.medium_widget_activity_theme3);
            } else if (loadedConfig.getColorTheme() == ColorTheme.THEME4) {
                views = new RemoteViews(context.getPackageName(),
                        R.layout.medium_widget_activity_theme4);
            } else {
                // Only a ColorTheme constant other than the four handled above reaches this
                // branch, and it gets the plain layout until it has its own branch.
                views = new RemoteViews(context.getPackageName(),
                        R.layout.medium_widget_activity);
            }
        }

        // Math.round returns a long and rounds halves upward, so 21.5 shows as 22° and -3.5 as
        // -3°.
        views.setTextViewText(R.id.medium_widget_observation,
                String.valueOf(Math.round(widgetSettings.getTemperature().doubleValue()))
                        + "\u00b0");
        views.setTextViewText(R.id.medium_widget_text, widgetSettings.getObservationText());
        views.setTextViewText(R.id.medium_widget_location, widgetSettings.getLocationName());
        // widget icon
        views.setImageViewResource(R.id.medium_widget_icon,
                WeatherAsset.from(widgetSettings.getIconName()).getWeatherIcon());

        views.setTextViewText(R.id.medium_widget_forecast,
                TemperatureRangeFormatter.formatTemperatureRange(widgetSettings));

        // A new SimpleDateFormat is made on each call; HH gives a 24-hour clock, so 2:05 pm shows
        // as 14:05. The time shown is when this render runs, not when the data was fetched.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",
                Locale.getDefault());
        views.setTextViewText(R.id.medium_widget_last_update_tv,
                context.getString(R.string.widget_last_update_text, sdf.format(new Date())));

        // Background and text size are applied only when a config exists; without one, the chosen
        // layout's own values remain.
        if (loadedConfig != null) {
            if (loadedConfig.getColorTheme() != null) {
                // Each of the 16 theme and opacity pairs maps to its own drawable; a null opacity
                // leaves the layout's background untouched.
                if (loadedConfig.getColorTheme() == ColorTheme.THEME1) {
                    if (loadedConfig.getOpacity() != null) {
                        if (loadedConfig.getOpacity() == Opacity.OPACITY_40) {
                            // RemoteViews.setInt records a call to the view's
                            // setBackgroundResource with the drawable ID, and that call runs when
                            // the host applies the views.
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme1_opacity40_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_60) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme1_opacity60_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_80) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme1_opacity80_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_100) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme1_opacity100_bg);
                        }
                    }
                } else if (loadedConfig.getColorTheme() == ColorTheme.THEME2) {
                    if (loadedConfig.getOpacity() != null) {
                        if (loadedConfig.getOpacity() == Opacity.OPACITY_40) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme2_opacity40_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_60) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme2_opacity60_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_80) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme2_opacity80_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_100) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme2_opacity100_bg);
                        }
                    }
                } else if (loadedConfig.getColorTheme() == ColorTheme.THEME3) {
                    if (loadedConfig.getOpacity() != null) {
                        if (loadedConfig.getOpacity() == Opacity.OPACITY_40) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme3_opacity40_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_60) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme3_opacity60_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_80) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme3_opacity80_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_100) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme3_opacity100_bg);
                        }
                    }
                } else if (loadedConfig.getColorTheme() == ColorTheme.THEME4) {
                    if (loadedConfig.getOpacity() != null) {
                        if (loadedConfig.getOpacity() == Opacity.OPACITY_40) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme4_opacity40_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_60) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme4_opacity60_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_80) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme4_opacity80_bg);
                        } else if (loadedConfig.getOpacity() == Opacity.OPACITY_100) {
                            views.setInt(R.id.medium_widget_layout,
                                    "setBackgroundResource",
                                    R.drawable.widget_theme4_opacity100_bg);
                        }
                    }
                }
            }

            // getDimension returns pixels, so dividing by scaledDensity turns the value back into
            // sp before the FontSize factor applies. For example, a 24sp dimension at a
            // scaledDensity of 3.0 is 72px; 72 / 3 = 24, and LARGE's 1.1 gives 26.4sp, which is
            // then set with COMPLEX_UNIT_SP.
            if (loadedConfig.getTextSize() != null) {
                float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
                float fontMultiplier = loadedConfig.getTextSize().getMultiplier();

                float largeFontSize = fontMultiplier * context.getResources()
                        .getDimension(R.dimen.widget_large_text_size) / scaledDensity;
                float mediumFontSize = fontMultiplier * context.getResources()
                        .getDimension(R.dimen.widget_medium03_text_size) / scaledDensity;
                float smallFontSize00 = fontMultiplier * context.getResources()
                        .getDimension(R.dimen.widget_small00_text_size) / scaledDensity;
                float smallFontSize02 = fontMultiplier * context.getResources()
                        .getDimension(R.dimen.widget_small02_text_size) / scaledDensity;

                // The temperature gets the large size, the forecast and description share the
                // medium size, and the location and last-update line get two small sizes; the icon
                // is not scaled.
                views.setTextViewTextSize(R.id.medium_widget_observation,
                        TypedValue.COMPLEX_UNIT_SP, largeFontSize);
                views.setTextViewTextSize(R.id.medium_widget_forecast,
                        TypedValue.COMPLEX_UNIT_SP, mediumFontSize);
                views.setTextViewTextSize(R.id.medium_widget_text,
                        TypedValue.COMPLEX_UNIT_SP, mediumFontSize);
                views.setTextViewTextSize(R.id.medium_widget_location,
                        TypedValue.COMPLEX_UNIT_SP, smallFontSize00);
                views.setTextViewTextSize(R.id.medium_widget_last_update_tv,
                        TypedValue.COMPLEX_UNIT_SP, smallFontSize02);
            }
        }

        ///// widget click launch the UI
        Intent launchMainWeatherUIIntent = new Intent(context, MediumWidgetProvider.class);
        // All three intents use the widget ID as request code, so each widget keeps its own
        // PendingIntents. Their different actions keep the three intents of one widget apart;
        // FLAG_UPDATE_CURRENT gives the launch intent the place shown now.
        launchMainWeatherUIIntent.setAction("launchMainWeatherUI");
        // These extras identify the widget and its location for whatever code handles the
        // launchMainWeatherUI action.
        launchMainWeatherUIIntent
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetSettings.getWidgetId());
        // getUserLocation() must be non-null here, as it must be for the two intents below.
        launchMainWeatherUIIntent
                .putExtra("locationID",
                        widgetSettings.getUserLocation().getLocationId());
        PendingIntent launchMainWeatherUIPendingIntent = PendingIntent
                .getBroadcast(context, widgetSettings.getWidgetId(),
                        launchMainWeatherUIIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // widget settings button listener
        Intent configIntent = new Intent(context, MediumWidgetProvider.class);
        // onReceive matches this action case-insensitively and opens
        // MediumWidgetConfigureActivity.
        configIntent.setAction("widgetConfig");
        // onReceive reads this ID back and forwards it to the configuration activity.
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetSettings.getWidgetId());
        configIntent
                .putExtra("locationID",
                        widgetSettings.getUserLocation().getLocationId());
        PendingIntent configPendingIntent = PendingIntent
                .getBroadcast(context, widgetSettings.getWidgetId(), configIntent, 0);

        // updates the widget UI
        Intent updateWidgetIntent = new Intent(context, MediumWidgetProvider.class);
        // This provider's own onReceive matches only two other actions, so this update action is
        // handled through super.onReceive.
        updateWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateWidgetIntent
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetSettings.getWidgetId());
        updateWidgetIntent
                .putExtra("locationID",
                        widgetSettings.getUserLocation().getLocationId());
        PendingIntent updateWidgetPendingIntent = PendingIntent
                .getBroadcast(context, widgetSettings.getWidgetId(), updateWidgetIntent, 0);

        // register click listeners
        views.setOnClickPendingIntent(R.id.medium_widget_layout, launchMainWeatherUIPendingIntent);
        // The settings and refresh buttons get their own PendingIntents, while the whole layout
        // gets the launch intent.
        views.setOnClickPendingIntent(R.id.medium_widget_settings_btn, configPendingIntent);
        views.setOnClickPendingIntent(R.id.medium_widget_refresh_btn, updateWidgetPendingIntent);

        Log.d(TAG, "Will update UI with data for widget ID " + widgetSettings.getWidgetId());

        // updateAppWidget replaces everything the widget showed with these views, so every field
        // and click handler must be set above.
        appWidgetManager.updateAppWidget(widgetSettings.getWidgetId(), views);
    }

    /**
     * Always uses the plain medium layout, whatever the widget's theme. It puts the message in the
     * description and dashes in the temperature and last-update fields, and attaches no click
     * PendingIntents to these views.
     */
    synchronized public static void showErrorWidget(Context context,
            AppWidgetManager appWidgetManager, int appWidgetId, String errorMessage) {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.medium_widget_activity);

        views.setTextViewText(R.id.medium_widget_text, errorMessage);
        views.setTextViewText(R.id.medium_widget_observation, "-");
        views.setTextViewText(R.id.medium_widget_last_update_tv, "-");

        Log.d(TAG, "Will update UI and display error for widget ID " + appWidgetId);

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    protected void launchService(Context context, Intent launchServiceIntent) {
        // JobIntentService expects the same job ID for all work enqueued to one service class; 98
        // is the ID used for the medium service.
        JobIntentService.enqueueWork(context, this.getServiceClass(),
                98, launchServiceIntent);
    }

    @Override
    protected WidgetSize getWidgetSize() {
        return WidgetSize.MEDIUM;
    }

    @Override
    protected Class getServiceClass() {
        // Returned as a raw Class; launchService and onReceive both use it as the service to
        // start.
        return MediumWidgetService.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Calling equalsIgnoreCase on the constant means a null action simply does not match.
        if ("widgetConfig".equalsIgnoreCase(intent.getAction())) {
            Intent widgetConfigIntent = new Intent(context,
                    MediumWidgetConfigureActivity.class);
            // NEW_TASK is needed to start an activity from a broadcast receiver's context;
            // CLEAR_TOP reuses a configuration activity already on the stack by clearing the
            // activities above it.
            widgetConfigIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A missing ID is passed on as INVALID_APPWIDGET_ID.
            widgetConfigIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                            AppWidgetManager.INVALID_APPWIDGET_ID));
            context.startActivity(widgetConfigIntent);
        }

        // Here the action itself is the receiver of equalsIgnoreCase, so it needs the explicit
        // null check.
        if (intent.getAction() != null && intent.getAction()
                .equalsIgnoreCase("com.elratec.buluttan.WIDGET_UPDATE_MEDIUM")) {
            // The single ID is wrapped in an array under widgetIDs, so ID 17 becomes {17}; with no
            // ID extra, the array holds INVALID_APPWIDGET_ID.
            int[] widgetId = new int[] {
                    intent
                            .getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                                    AppWidgetManager.INVALID_APPWIDGET_ID)
            };

            Intent launchUpdatesServiceIntent = new Intent(context,
                    this.getServiceClass());

            launchUpdatesServiceIntent
                    .putExtra("widgetIDs", widgetId);

            launchService(context, launchUpdatesServiceIntent);
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
