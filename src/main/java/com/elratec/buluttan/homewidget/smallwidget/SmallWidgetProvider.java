/*
 * Renders the small home-screen weather widget and routes its taps. The service calls
 * updateWeatherWidget with loaded WidgetSettings. It picks a layout and background from the theme
 * and opacity of the passed or stored configuration, and fills in temperature, location, icon,
 * forecast range and render time. It then scales the text, wires three tap broadcasts back to this
 * provider and pushes the views to AppWidgetManager. showWidgetError draws the plain layout with a
 * message instead. onReceive turns the settings tap into the configure activity and the
 * small-update broadcast into queued service work. Both static render methods are synchronized on
 * the class, so renders for different widgets run one at a time.
 */
package com.elratec.buluttan.homewidget.smallwidget;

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
import com.elratec.buluttan.homewidget.common.TemperatureRangeFormatter;
import com.elratec.buluttan.homewidget.common.WidgetSettings;
import com.elratec.buluttan.homewidget.configenums.ColorTheme;
import com.elratec.buluttan.homewidget.configenums.Opacity;
import com.elratec.buluttan.model.WeatherAsset;

import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SmallWidgetProvider extends BaseWidgetProvider {
    /**
     * Called by the SmallWidgetService to show the loaded weather data on the widget.
     * When no config is given, the stored configuration of the widget is used.
     */
    public static synchronized void updateWeatherWidget(Context context, AppWidgetManager appWidgetManager,
            WidgetSettings ws, BuluttanWidgetConfig appliedConfig) {
        // A passed config takes precedence; the stored one is read only when appliedConfig is
        // null.
        BuluttanWidgetConfig bwc = appliedConfig;
        if (bwc == null) {
            // Stored settings live in Hawk under the prefix plus the widget id, so widget 12 reads
            // "widget_configuration12". The lookup can yield null when nothing was saved, and the
            // checks below allow for that.
            bwc = Hawk.get("widget_configuration" + ws.getWidgetId());
        }
        RemoteViews views;
        // A null config, a null theme or any theme besides THEME1 to THEME4 falls back to the
        // default small_widget_activity layout.
        if (bwc != null && bwc.getColorTheme() != null) {
            if (bwc.getColorTheme() == ColorTheme.THEME1)
                views = new RemoteViews(context.getPackageName(), R.layout.small_widget_activity_theme1);
            else if (bwc.getColorTheme() == ColorTheme.THEME2)
                views = new RemoteViews(context.getPackageName(), R.layout.small_widget_activity_theme2);
            else if (bwc.getColorTheme() == ColorTheme.THEME3)
                views = new RemoteViews(context.getPackageName(), R.layout.small_widget_activity_theme3);
            else if (bwc.getColorTheme() == ColorTheme.THEME4)
                views = new RemoteViews(context.getPackageName(), R.layout.small_widget_activity_theme4);
            else
                views = new RemoteViews(context.getPackageName(), R.layout.small_widget_activity);
        } else
            views = new RemoteViews(context.getPackageName(), R.layout.small_widget_activity);
        // Math.round rounds to a whole degree, so 21.5 shows as "22°" and -2.4 as "-2°";
        // getTemperature must be non-null here.
        views.setTextViewText(R.id.small_widget_observation, Math.round(ws.getTemperature().doubleValue()) + "°");
        views.setTextViewText(R.id.small_widget_location, ws.getLocationName());
        // WeatherAsset maps the icon name carried in the settings to a drawable resource id.
        views.setImageViewResource(R.id.small_widget_icon, WeatherAsset.from(ws.getIconName()).getWeatherIcon());
        views.setTextViewText(R.id.small_widget_forecast,
                TemperatureRangeFormatter.formatTemperatureRangeMultiline(ws));
        // The time shown is when this render runs, not when the data was fetched, as 24-hour HH:mm
        // in the device locale, e.g. 14:05.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String lastUpdateTime = formatter.format(new Date());
        views.setTextViewText(R.id.small_widget_last_update_tv, context.getString(R.string.widget_last_update_text,
                lastUpdateTime));
        // Because bwc equals appliedConfig whenever that is non-null, this block runs exactly when
        // some config is available; with none, the layout's own background and text sizes stay.
        if (appliedConfig != null || bwc != null) {
            if (bwc.getColorTheme() != null) {
                // Each theme has its own four opacity backgrounds, and the chosen drawable
                // replaces the root layout's background through setBackgroundResource. A null
                // opacity, or a value outside the four listed, keeps the background the layout
                // defines.
                if (bwc.getColorTheme() == ColorTheme.THEME1) {
                    if (bwc.getOpacity() != null) {
                        if (bwc.getOpacity() == Opacity.OPACITY_40)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme1_opacity40_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_60)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme1_opacity60_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_80)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme1_opacity80_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_100)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme1_opacity100_bg);
                    }
                } else if (bwc.getColorTheme() == ColorTheme.THEME2) {
                    if (bwc.getOpacity() != null) {
                        if (bwc.getOpacity() == Opacity.OPACITY_40)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme2_opacity40_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_60)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme2_opacity60_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_80)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme2_opacity80_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_100)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme2_opacity100_bg);
                    }
                } else if (bwc.getColorTheme() == ColorTheme.THEME3) {
                    if (bwc.getOpacity() != null) {
                        if (bwc.getOpacity() == Opacity.OPACITY_40)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme3_opacity40_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_60)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme3_opacity60_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_80)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme3_opacity80_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_100)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme3_opacity100_bg);
                    }
                } else if (bwc.getColorTheme() == ColorTheme.THEME4) {
                    if (bwc.getOpacity() != null) {
                        if (bwc.getOpacity() == Opacity.OPACITY_40)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme4_opacity40_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_60)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme4_opacity60_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_80)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme4_opacity80_bg);
                        else if (bwc.getOpacity() == Opacity.OPACITY_100)
                            views.setInt(R.id.small_widget_layout, "setBackgroundResource",
                                    R.drawable.widget_theme4_opacity100_bg);
                    }
                }
            }
            // Text scaling does not depend on the theme, so it is applied even when the theme is
            // null.
            if (bwc.getTextSize() != null) {
                // getDimension returns pixels, and dividing by scaledDensity turns that value back
                // into sp, the unit passed to setTextViewTextSize below. Example: a 48 px
                // dimension with multiplier 1.2 and scaledDensity 3 gives 48 × 1.2 / 3 = 19.2 sp.
                float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
                float textMultiplier = bwc.getTextSize().getMultiplier();
                float observationFontSize = context.getResources().getDimension(
                        R.dimen.widget_large_text_size) * textMultiplier
                        / fontScale;
                float forecastFontSize = context.getResources().getDimension(
                        R.dimen.widget_medium03_text_size) * textMultiplier
                        / fontScale;
                float locationFontSize = context.getResources().getDimension(
                        R.dimen.widget_small00_text_size) * textMultiplier
                        / fontScale;
                // Same formula as the three above with the multiplier written first; the product
                // is the same.
                float lastUpdateFontSize = textMultiplier * context.getResources().getDimension(
                        R.dimen.widget_small02_text_size)
                        / fontScale;
                // Sizes are applied in SP so the host re-applies the user's font scale, which is
                // what the division by scaledDensity expects.
                views.setTextViewTextSize(R.id.small_widget_location,
                        TypedValue.COMPLEX_UNIT_SP, locationFontSize);
                views.setTextViewTextSize(R.id.small_widget_observation,
                        TypedValue.COMPLEX_UNIT_SP, observationFontSize);
                views.setTextViewTextSize(R.id.small_widget_forecast,
                        TypedValue.COMPLEX_UNIT_SP, forecastFontSize);
                views.setTextViewTextSize(R.id.small_widget_last_update_tv,
                        TypedValue.COMPLEX_UNIT_SP, lastUpdateFontSize);
            }
        }

        // A tap on the widget body broadcasts back to this provider with the location and widget
        // id. onReceive here does not match this action itself, so any handling of it comes from
        // super.onReceive.
        final Intent tapIntent = new Intent(context, SmallWidgetProvider.class);
        tapIntent.setAction("launchMainWeatherUI");
        tapIntent.putExtra("locationID", ws.getUserLocation().getLocationId());
        tapIntent.putExtra("appWidgetId", ws.getWidgetId());

        // The widget id as request code keeps each widget's PendingIntents apart.
        // FLAG_UPDATE_CURRENT rewrites the extras of an existing matching PendingIntent, so a
        // changed location id takes effect.
        final PendingIntent launchWeatherIntent =
                PendingIntent.getBroadcast(context, ws.getWidgetId(), tapIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The three broadcasts share the request code but differ in action, so Android keeps them
        // as separate PendingIntents.
        final Intent configTapIntent = new Intent(context, SmallWidgetProvider.class);
        configTapIntent.setAction("widgetConfig");
        configTapIntent.putExtra("appWidgetId", ws.getWidgetId());
        configTapIntent.putExtra("locationID", ws.getUserLocation().getLocationId());
        // With flags 0, an existing matching PendingIntent keeps the extras it was first created
        // with.
        final PendingIntent widgetConfigIntent =
                PendingIntent.getBroadcast(context, ws.getWidgetId(), configTapIntent, 0);
        final Intent refreshTapIntent = new Intent(context, SmallWidgetProvider.class);
        // The refresh button reuses the standard widget update action, so its tap goes through
        // super.onReceive.
        refreshTapIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        refreshTapIntent.putExtra("appWidgetId", ws.getWidgetId());
        refreshTapIntent.putExtra("locationID", ws.getUserLocation().getLocationId());
        final PendingIntent widgetUpdateIntent =
                PendingIntent.getBroadcast(context, ws.getWidgetId(), refreshTapIntent, 0);
        // The settings and refresh buttons get their own handlers, and any other tap on the root
        // layout sends the launch broadcast.
        views.setOnClickPendingIntent(R.id.small_widget_layout, launchWeatherIntent);
        views.setOnClickPendingIntent(R.id.small_widget_settings_btn, widgetConfigIntent);
        views.setOnClickPendingIntent(R.id.small_widget_refresh_btn, widgetUpdateIntent);
        Log.d("SmallWidgetProvider",
                "Will update UI with data for widget ID " + ws.getWidgetId());
        // Replaces the widget's whole RemoteViews, so every text, image, size and click handler
        // must be set again on each render.
        appWidgetManager.updateAppWidget(ws.getWidgetId(), views);
    }

    /**
     * Uses the unthemed layout, puts the message in the location field and dashes in temperature
     * and forecast. It sets no click intents, so after this full replace the widget has none until
     * the next successful render.
     */
    public static synchronized void showWidgetError(Context context, AppWidgetManager appWidgetManager,
            int widgetId, String errorMessage) {
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.small_widget_activity);
        views.setTextViewText(R.id.small_widget_location, errorMessage);
        views.setTextViewText(R.id.small_widget_observation, "-");
        views.setTextViewText(R.id.small_widget_forecast, "-");
        Log.d("SmallWidgetProvider", "Will update UI and display error for widget ID " + widgetId);
        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Enqueues the given intent as work for the widget service.
     */
    @Override
    protected void launchService(Context context, Intent intent) {
        // JobIntentService expects one fixed job id per service class; 97 is used for every
        // small-widget request, and the work runs off the receiver's thread.
        JobIntentService.enqueueWork(context, getServiceClass(), 97, intent);
    }

    @Override
    protected BaseWidgetConfigActivity.WidgetSize getWidgetSize() {
        return BaseWidgetConfigActivity.WidgetSize.SMALL;
    }

    @Override
    protected Class getServiceClass() {
        return SmallWidgetService.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Base handling runs first for every broadcast; the checks below add the small widget's
        // own actions.
        super.onReceive(context, intent);

        // Calling equalsIgnoreCase on the literal tolerates a null action.
        if ("widgetConfig".equalsIgnoreCase(intent.getAction())) {
            final Intent widgetConfigIntent = new Intent(context, SmallWidgetConfigureActivity.class);
            // NEW_TASK is required to start an activity from a receiver context; CLEAR_TOP brings
            // back a configure screen already open in the task rather than stacking a second one.
            widgetConfigIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The widget id is forwarded under "appWidgetId", and INVALID_APPWIDGET_ID marks one
            // that is missing.
            widgetConfigIntent.putExtra("appWidgetId", intent.getIntExtra("appWidgetId",
                    AppWidgetManager.INVALID_APPWIDGET_ID));
            context.startActivity(widgetConfigIntent);
        }
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase(
                "com.elratec.buluttan.WIDGET_UPDATE_SMALL")) {
            // The single id is wrapped in an array for the service's "widgetIDs" extra; without
            // the extra the array holds INVALID_APPWIDGET_ID.
            final int[] allWidgetIds = new int[] {
                intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            };
            final Intent widgetRefreshIntent = new Intent(context, getServiceClass());
            widgetRefreshIntent.putExtra("widgetIDs", allWidgetIds);
            // Going through launchService queues the refresh as service work instead of doing it
            // inside the receiver.
            launchService(context, widgetRefreshIntent);
        }
    }

    @Override
    protected String getLogTag() {
        return "SmallWidgetProvider";
    }
}
