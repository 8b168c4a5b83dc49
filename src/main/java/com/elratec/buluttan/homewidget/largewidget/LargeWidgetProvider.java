/*
 * Renders the large home-screen weather widget from a WidgetSettings snapshot and pushes the
 * result through AppWidgetManager. updateWidget picks a themed layout and fills in current
 * conditions. It then sets background drawables chosen by theme and opacity, rescales text when a
 * size is configured, and fills up to five hourly slots through four parallel view-ID arrays.
 * Last, it attaches three broadcast PendingIntents that point back at this provider.
 * showErrorWidget replaces the widget with the default layout carrying a message. onReceive turns
 * the "widgetConfig" broadcast into the configuration activity, and turns a single-widget update
 * broadcast into work queued on LargeWidgetService through launchService and getServiceClass.
 */
package com.elratec.buluttan.homewidget.largewidget;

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
import com.elratec.buluttan.model.HourlyForecast;
import com.elratec.buluttan.model.HourlyForecastIcon;
import com.elratec.buluttan.model.WeatherAsset;
import com.elratec.buluttan.utils.GmtPlus3DateFormat;
import com.elratec.buluttan.utils.LocaleUtils;
import com.elratec.buluttan.utils.TemperatureFormatter;

import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pairs the base class's hooks (launchService, getWidgetSize, getServiceClass, getLogTag,
 * onReceive) with two static render methods. The static methods read nothing from an instance, so
 * they can run without one.
 */
public class LargeWidgetProvider extends BaseWidgetProvider {

    /**
     * One static instance is shared by every updateWidget call and every hourly slot. It formats
     * each slot's date with the 24-hour, zero-padded pattern HH:mm, so nine o'clock shows as
     * "09:00".
     */
    private static final SimpleDateFormat timeFormat = new GmtPlus3DateFormat("HH:mm");

    /**
     * The four arrays are indexed by slot: entry i of this array and of the three below all belong
     * to hourly slot i, so they must keep the same length and order. Each holds five IDs, which
     * matches the loop bound i <= 4 in updateWidget. A sixth slot would need an entry in every
     * array and a higher bound.
     */
    static final int [] rainChanceViewIds = {R.id.forecast_rain_one, R.id.forecast_rain_two, R.id.forecast_rain_three, R.id.forecast_rain_four, R.id.forecast_rain_five};
    /**
     * Icon view per slot. Its image comes from HourlyForecastIcon.from, given the enum name of the
     * forecast's icon.
     */
    static final int [] hourlyIconViewIds = {R.id.large_widget_hourly_icon_one, R.id.large_widget_hourly_icon_two, R.id.large_widget_hourly_icon_three, R.id.large_widget_hourly_icon_four, R.id.large_widget_hourly_icon_five};
    /**
     * Time label per slot. The theme branches give these views the bottom-radius drawables.
     */
    static final int [] hourlyTimeViewIds = {R.id.large_widget_hourly_time_one, R.id.large_widget_hourly_time_two, R.id.large_widget_hourly_time_three, R.id.large_widget_hourly_time_four, R.id.large_widget_hourly_time_five};
    /**
     * Temperature label per slot. The theme branches give these views the top-radius drawables, so
     * each slot's temperature sits over a top-radius background and its time over a bottom-radius
     * one.
     */
    static final int [] hourlyTemperatureViewIds = {R.id.large_widget_hourly_temperature_one, R.id.large_widget_hourly_temperature_two, R.id.large_widget_hourly_temperature_three, R.id.large_widget_hourly_temperature_four, R.id.large_widget_hourly_temperature_five};

    /**
     * Builds the complete RemoteViews for one widget and hands it to updateAppWidget, which
     * replaces everything the widget showed before. A non-null config is used as given; a null
     * config makes it read the stored config from Hawk. getTemperature() and getUserLocation() are
     * dereferenced without checks, so both must be non-null. Any exception thrown before the final
     * updateAppWidget leaves the widget's current views in place.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, WidgetSettings widgetSettings, BuluttanWidgetConfig config) {
        BuluttanWidgetConfig buluttanWidgetConfig = config;
        if (buluttanWidgetConfig == null) {
            // The key is per widget: widget ID 42 reads "widget_configuration42". Hawk.get returns
            // null when nothing is stored, and every later config branch checks for null. An
            // unconfigured widget therefore renders the default layout with its XML backgrounds
            // and text sizes.
            buluttanWidgetConfig = Hawk.get("widget_configuration" + widgetSettings.getWidgetId());
        }

        // Prepare the initial views:
        RemoteViews remoteViews;
        // The layout is chosen first because each theme has its own layout file, and every later
        // setter targets view IDs in whichever layout is picked here. A null config, a null theme,
        // or a theme other than THEME1 to THEME4 all lead to large_widget_activity.
        if (buluttanWidgetConfig != null && buluttanWidgetConfig.getColorTheme() != null) {
            if (buluttanWidgetConfig.getColorTheme() == ColorTheme.THEME1) {
                // Each of THEME1 to THEME4 gets its own layout. The background drawables applied
                // further down are chosen for the same theme, so the layout and the drawables
                // match.
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.large_widget_activity_theme1);
            } else if (buluttanWidgetConfig.getColorTheme() == ColorTheme.THEME2) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.large_widget_activity_theme2);
            } else if (buluttanWidgetConfig.getColorTheme() == ColorTheme.THEME3) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.large_widget_activity_theme3);
            } else if (buluttanWidgetConfig.getColorTheme() == ColorTheme.THEME4) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.large_widget_activity_theme4);
            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.large_widget_activity);
            }
        } else {
            // With no config, nothing below changes backgrounds or text sizes. With a config but a
            // null theme, no backgrounds are set, but the text-size block still runs if a size is
            // present.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.large_widget_activity);
        }

        // Math.round rounds halves upward, so 21.5 gives "22°", -2.5 gives "-2°" and -0.4 gives
        // "0°". The degree sign is appended directly, with no unit letter.
        remoteViews.setTextViewText(R.id.large_widget_observation, String.valueOf(Math.round(widgetSettings.getTemperature().doubleValue())) + "°");
        // getObservationText() fills the description line. showErrorWidget reuses this same view
        // for its error message.
        remoteViews.setTextViewText(R.id.large_widget_text, widgetSettings.getObservationText());
        remoteViews.setTextViewText(R.id.large_widget_location, widgetSettings.getLocationName());
        // The main icon comes from getIconName through WeatherAsset.from, independently of the
        // text set just above.
        remoteViews.setImageViewResource(R.id.large_widget_icon, WeatherAsset.from(widgetSettings.getIconName()).getWeatherIcon());
        // Set temperature range:
        remoteViews.setTextViewText(R.id.large_widget_forecast, TemperatureRangeFormatter.formatTemperatureRange(widgetSettings));
        // Set last update display time:
        String lastUpdateDisplayTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        // widget_last_update_text is a format string that takes the HH:mm time as its argument.
        // That time uses the device's default time zone and locale, unlike the hourly slot times,
        // which go through the shared static timeFormat.
        remoteViews.setTextViewText(R.id.large_widget_last_update_tv, context.getString(R.string.widget_last_update_text, lastUpdateDisplayTime));

        // Apply widget configuration settings, if any:
        if (buluttanWidgetConfig != null) {

            // Backgrounds are applied only when a theme is set. If a themed config has a null
            // opacity, the views keep whatever backgrounds the chosen layout defines.
            if (buluttanWidgetConfig.getColorTheme() != null) {

                // Each theme branch has the same shape: one setBackgroundResource on the root
                // layout plus ten on the five temperature views and five time views, using
                // drawables named by theme and opacity. An opacity other than OPACITY_40, 60, 80
                // or 100 matches no branch and leaves the layout's backgrounds. Adding a theme or
                // an opacity means another block here and a matching set of drawables.
                if (buluttanWidgetConfig.getColorTheme() == ColorTheme.THEME1) {

                    // A null opacity skips the whole block, so the root and slot views keep the
                    // backgrounds of the theme1 layout.
                    if (buluttanWidgetConfig.getOpacity() != null) {
                        if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_40) {
                            // setInt with the method name "setBackgroundResource" is how
                            // RemoteViews calls that View method remotely. The name is resolved by
                            // reflection when the host applies the views, so a misspelled name
                            // fails there and not in this process.
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme1_opacity40_bg);

                            // hourly views for alpha 0.4
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity40);
                            // Within a slot, temperature takes the top-radius drawable and time
                            // the bottom-radius drawable of the same theme and opacity. Swapping
                            // them would give each view the other one's corner shape.
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity40);

                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_60) {
                            // The same eleven views as in the OPACITY_40 block, here with the
                            // opacity60 drawables. The 80 and 100 blocks below repeat the pattern
                            // again.
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme1_opacity60_bg);

                            // hourly views for alpha 0.6
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity60);
                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_80) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme1_opacity80_bg);

                            // hourly views for alpha 0.8
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity80);
                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_100) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme1_opacity100_bg);

                            // hourly views for alpha 1.0
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme1_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme1_opacity100);
                        }
                    }

                } else if (buluttanWidgetConfig.getColorTheme() == ColorTheme.THEME2) {
                    // THEME2 mirrors the THEME1 block view for view. Only the theme part of each
                    // drawable name changes.
                    if (buluttanWidgetConfig.getOpacity() != null) {
                        if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_40) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme2_opacity40_bg);

                            // hourly views for alpha 0.4
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity40);

                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_60) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme2_opacity60_bg);

                            // hourly views for alpha 0.6
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity60);
                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_80) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme2_opacity80_bg);

                            // hourly views for alpha 0.8
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity80);
                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_100) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme2_opacity100_bg);

                            // hourly views for alpha 1.0
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme2_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme2_opacity100);
                        }
                    }

                } else if (buluttanWidgetConfig.getColorTheme() == ColorTheme.THEME3) {
                    // THEME3 follows the same pattern: the root background plus five top-radius
                    // and five bottom-radius slot backgrounds for each supported opacity.
                    if (buluttanWidgetConfig.getOpacity() != null) {
                        if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_40) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme3_opacity40_bg);

                            // hourly views for alpha 0.4
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity40);

                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_60) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme3_opacity60_bg);

                            // hourly views for alpha 0.6
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity60);
                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_80) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme3_opacity80_bg);

                            // hourly views for alpha 0.8
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity80);
                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_100) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme3_opacity100_bg);

                            // hourly views for alpha 1.0
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme3_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme3_opacity100);
                        }
                    }
                } else if (buluttanWidgetConfig.getColorTheme() == ColorTheme.THEME4) {
                    // THEME4 is the last branch. A theme value outside these four sets no
                    // backgrounds here, and its views keep those of large_widget_activity, chosen
                    // at the top.
                    if (buluttanWidgetConfig.getOpacity() != null) {
                        if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_40) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme4_opacity40_bg);

                            // hourly views for alpha 0.4
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity40);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity40);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity40);

                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_60) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme4_opacity60_bg);

                            // hourly views for alpha 0.6
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity60);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity60);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity60);
                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_80) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme4_opacity80_bg);

                            // hourly views for alpha 0.8
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity80);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity80);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity80);
                        } else if (buluttanWidgetConfig.getOpacity() == Opacity.OPACITY_100) {
                            remoteViews.setInt(R.id.large_widget_layout, "setBackgroundResource", R.drawable.widget_theme4_opacity100_bg);

                            // hourly views for alpha 1.0
                            remoteViews.setInt(R.id.large_widget_hourly_temperature_one, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_one, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_two, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_two, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_three, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_three, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_four, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_four, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity100);

                            remoteViews.setInt(R.id.large_widget_hourly_temperature_five, "setBackgroundResource", R.drawable.large_top_radius_theme4_opacity100);
                            remoteViews.setInt(R.id.large_widget_hourly_time_five, "setBackgroundResource", R.drawable.large_bottom_radius_theme4_opacity100);
                        }
                    }
                }
            }

            // Text sizing runs whenever a size is set, whatever the theme. A config with a text
            // size but no theme still resizes the text of the default layout.
            if (buluttanWidgetConfig.getTextSize() != null) {
                // scaledDensity is pixels per sp, that is screen density times the user's font
                // scale, so dividing a pixel value by it gives sp.
                float fontScale = context.getResources().getDisplayMetrics().scaledDensity;

                // Scale each dimension by the configured multiplier and convert it from pixels to sp:
                float largeObservationSize = (buluttanWidgetConfig.getTextSize().getMultiplier() * context.getResources().getDimension(R.dimen.widget_large_text_size)) / fontScale; // large observation
                // Worked example: with a multiplier of 1.25, a dimension that resolves to 48 px
                // and a scaledDensity of 3.0, the result is 1.25 * 48 / 3 = 20. It is applied as
                // 20 sp, which is 60 px on that screen. The division matters because getDimension
                // returns pixels, while the setters below take COMPLEX_UNIT_SP.
                float mediumObservationSize = (buluttanWidgetConfig.getTextSize().getMultiplier() * context.getResources().getDimension(R.dimen.widget_medium_text_size)) / fontScale; // hourly temperatures

                // All five sizes share one multiplier, so the ratios between them stay fixed as
                // the text size grows or shrinks.
                float smallText00 = (buluttanWidgetConfig.getTextSize().getMultiplier() * context.getResources().getDimension(R.dimen.widget_small00_text_size)) / fontScale; // forecast and description text
                float smallText01 = (buluttanWidgetConfig.getTextSize().getMultiplier() * context.getResources().getDimension(R.dimen.widget_small01_text_size)) / fontScale; // location and last update text
                float smallText02 = (buluttanWidgetConfig.getTextSize().getMultiplier() * context.getResources().getDimension(R.dimen.widget_small02_text_size)) / fontScale; // small text for the hourly

                // Each text view that updateWidget fills gets a size here, including the three
                // labels of every slot. A new text view added to the layouts needs its own line
                // here, or it keeps its XML size.
                remoteViews.setTextViewTextSize(R.id.large_widget_observation, TypedValue.COMPLEX_UNIT_SP, largeObservationSize);
                remoteViews.setTextViewTextSize(R.id.large_widget_forecast, TypedValue.COMPLEX_UNIT_SP, smallText00);
                remoteViews.setTextViewTextSize(R.id.large_widget_text, TypedValue.COMPLEX_UNIT_SP, smallText00);
                remoteViews.setTextViewTextSize(R.id.large_widget_location, TypedValue.COMPLEX_UNIT_SP, smallText01);

                // hourly slot 1
                remoteViews.setTextViewTextSize(R.id.large_widget_hourly_temperature_one, TypedValue.COMPLEX_UNIT_SP, mediumObservationSize);
                remoteViews.setTextViewTextSize(R.id.large_widget_hourly_time_one, TypedValue.COMPLEX_UNIT_SP, smallText02);
                remoteViews.setTextViewTextSize(R.id.forecast_rain_one, TypedValue.COMPLEX_UNIT_SP, smallText02);

                // hourly slot 2
                remoteViews.setTextViewTextSize(R.id.large_widget_hourly_temperature_two, TypedValue.COMPLEX_UNIT_SP, mediumObservationSize);
                remoteViews.setTextViewTextSize(R.id.large_widget_hourly_time_two, TypedValue.COMPLEX_UNIT_SP, smallText02);
                remoteViews.setTextViewTextSize(R.id.forecast_rain_two, TypedValue.COMPLEX_UNIT_SP, smallText02);

                // hourly slot 3
                remoteViews.setTextViewTextSize(R.id.large_widget_hourly_temperature_three, TypedValue.COMPLEX_UNIT_SP, mediumObservationSize);
                remoteViews.setTextViewTextSize(R.id.large_widget_hourly_time_three, TypedValue.COMPLEX_UNIT_SP, smallText02);
                remoteViews.setTextViewTextSize(R.id.forecast_rain_three, TypedValue.COMPLEX_UNIT_SP, smallText02);

                // hourly slot 4
                remoteViews.setTextViewTextSize(R.id.large_widget_hourly_temperature_four, TypedValue.COMPLEX_UNIT_SP, mediumObservationSize);
                remoteViews.setTextViewTextSize(R.id.large_widget_hourly_time_four, TypedValue.COMPLEX_UNIT_SP, smallText02);
                remoteViews.setTextViewTextSize(R.id.forecast_rain_four, TypedValue.COMPLEX_UNIT_SP, smallText02);

                // hourly slot 5
                remoteViews.setTextViewTextSize(R.id.large_widget_hourly_temperature_five, TypedValue.COMPLEX_UNIT_SP, mediumObservationSize);
                remoteViews.setTextViewTextSize(R.id.large_widget_hourly_time_five, TypedValue.COMPLEX_UNIT_SP, smallText02);
                remoteViews.setTextViewTextSize(R.id.forecast_rain_five, TypedValue.COMPLEX_UNIT_SP, smallText02);

                // The last-update label shares smallText01 with the location name.
                remoteViews.setTextViewTextSize(R.id.large_widget_last_update_tv, TypedValue.COMPLEX_UNIT_SP, smallText01);

            }
        }

        // Hourly slots are filled only when hourly forecasts are present. Their
        // getHourlyForecasts() must then return a non-null list.
        if (widgetSettings.getHourlyForecasts() != null) {
            // An empty list skips the loop entirely. Slots past the list's size are not touched,
            // so with three forecasts, slots four and five show whatever the layout XML defines.
            List<HourlyForecast> hourlyForecastList = widgetSettings.getHourlyForecasts().getHourlyForecasts();
            boolean isEnglish;
            // There are two bounds: the list size and the five slots. With eight forecasts, i runs
            // 0 through 4 and entries 5 to 7 are ignored. With three, i runs 0 through 2.
            for (int i = 0; i < hourlyForecastList.size() && i <= 4; i++) {
                // The icon enum's constant name is passed to HourlyForecastIcon.from, so that
                // lookup must accept the enum's names. getIcon() must be non-null, because .name()
                // is called on it.
                remoteViews.setImageViewResource(hourlyIconViewIds[i], HourlyForecastIcon.from(hourlyForecastList.get(i).getIcon().name()).getIconRes());
                // Uses the shared static timeFormat, not a formatter created for this call.
                remoteViews.setTextViewText(hourlyTimeViewIds[i], timeFormat.format(hourlyForecastList.get(i).getDate()));
                // TemperatureFormatter's result is converted to text with toString() before it is
                // set on the view.
                remoteViews.setTextViewText(hourlyTemperatureViewIds[i], TemperatureFormatter.formatTemperature(hourlyForecastList.get(i).getTemperature()).toString());
                // LocaleUtils.getLanguage2() is read again on every slot. Only an exact "en"
                // selects the number-first rain format.
                isEnglish = "en".equals(LocaleUtils.getLanguage2());
                // A chance of rain appears only when it is strictly positive. Zero or a negative
                // value sets an empty string, which replaces any text the layout gives the label.
                if (hourlyForecastList.get(i).getChanceOfRain() > 0) {
                    if (isEnglish) {
                        // English puts the number first: 40 becomes "40 %". The cast to int
                        // truncates, so 37.9 shows as "37 %". The %% escape produces the literal
                        // percent sign.
                        remoteViews.setTextViewText(rainChanceViewIds[i], String.format(Locale.getDefault(), "%s %%", (int) hourlyForecastList.get(i).getChanceOfRain()));
                    } else {
                        // Other languages put the sign first, so 40 becomes "% 40".
                        remoteViews.setTextViewText(rainChanceViewIds[i], String.format(Locale.getDefault(), "%% %s", (int) hourlyForecastList.get(i).getChanceOfRain()));
                    }
                } else {
                    remoteViews.setTextViewText(rainChanceViewIds[i], "");
                }

            }
        }

        // Intents
        Intent launchIntent = new Intent(context, LargeWidgetProvider.class);
        // This class's onReceive does not test for this action. The broadcast still reaches
        // super.onReceive, which runs for every intent.
        launchIntent.setAction("launchMainWeatherUI");
        // The key "appWidgetId" is the same string as AppWidgetManager.EXTRA_APPWIDGET_ID, so a
        // receiver can read it under either name.
        launchIntent.putExtra("appWidgetId", widgetSettings.getWidgetId());
        // All three intents carry the same locationID. For the config intent, onReceive reads it
        // back with getStringExtra.
        launchIntent.putExtra("locationID", widgetSettings.getUserLocation().getLocationId());
        // All three PendingIntents use the widget ID as request code and stay distinct only
        // because their actions differ. FLAG_UPDATE_CURRENT puts the current locationID into a
        // matching PendingIntent that already exists, so a tap opens the place shown.
        PendingIntent launchPendingIntent = PendingIntent.getBroadcast(context, widgetSettings.getWidgetId(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent configIntent = new Intent(context, LargeWidgetProvider.class);
        // Handled in onReceive below, which opens LargeWidgetConfigureActivity with this intent's
        // appWidgetId and locationID.
        configIntent.setAction("widgetConfig");
        configIntent.putExtra("appWidgetId", widgetSettings.getWidgetId());
        configIntent.putExtra("locationID", widgetSettings.getUserLocation().getLocationId());
        // The config and update intents pass flags 0. If a PendingIntent with the same action,
        // target and request code already exists, it is returned as it is, with the extras it had
        // when first created.
        PendingIntent configPendingIntent = PendingIntent.getBroadcast(context, widgetSettings.getWidgetId(), configIntent, 0);

        Intent updateUIIntent = new Intent(context, LargeWidgetProvider.class);
        updateUIIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        // This broadcast carries one ID under "appWidgetId", not the plural "appWidgetIds" array
        // that the framework's own update broadcast uses.
        updateUIIntent.putExtra("appWidgetId", widgetSettings.getWidgetId());
        updateUIIntent.putExtra("locationID", widgetSettings.getUserLocation().getLocationId());
        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(context, widgetSettings.getWidgetId(), updateUIIntent, 0);

        // There are three tap targets: the bottom area sends launchMainWeatherUI, the settings
        // button sends widgetConfig, and the refresh button sends the update action. Each view
        // gets exactly one PendingIntent. A view missing from the chosen layout would only surface
        // when the host applies these views.
        remoteViews.setOnClickPendingIntent(R.id.large_widget_bottom_bg, launchPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.large_widget_settings_btn, configPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.large_widget_refresh_btn, updatePendingIntent);

        Log.d("LargeWidgetProvider", "Will update UI with data for widget ID " + widgetSettings.getWidgetId());
        // updateAppWidget replaces the previous RemoteViews for this ID completely. Anything not
        // set in this call, such as slots past the forecast list, falls back to the layout XML.
        appWidgetManager.updateAppWidget(widgetSettings.getWidgetId(), remoteViews);

    }

    /**
     * Builds a fresh default-layout RemoteViews, ignoring any saved theme, opacity or text size,
     * and replaces the widget's views with it. It sets only the message, a dash for the current
     * temperature and a dash for the range. No click PendingIntents are attached here, and the
     * icon, location and hourly slots show what the XML defines.
     */
    public static void showErrorWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, String errorMessage) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.large_widget_activity);
        // The message goes into the description view that updateWidget normally fills with
        // getObservationText().
        remoteViews.setTextViewText(R.id.large_widget_text, errorMessage);

        remoteViews.setTextViewText(R.id.large_widget_observation, "-"); // no values to show temperature
        remoteViews.setTextViewText(R.id.large_widget_forecast, "-"); // no values to temperature range

        Log.d("LargeWidgetProvider", "Will update UI and display error for widget ID " + appWidgetId);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Queues the intent on the class returned by getServiceClass instead of starting a service
     * directly. onReceive below calls this for single-widget updates.
     */
    @Override
    protected void launchService(Context context, Intent intent) {
        // The job ID 99 is fixed. JobIntentService expects the same job ID for every enqueueWork
        // call to the same service class, so any other caller queueing work on this service must
        // also use 99.
        JobIntentService.enqueueWork(context, getServiceClass(), 99, intent);
    }

    @Override
    protected BaseWidgetConfigActivity.WidgetSize getWidgetSize() {
        // A fixed size value for this provider, returned through the base class's getWidgetSize
        // hook.
        return BaseWidgetConfigActivity.WidgetSize.LARGE;
    }

    @Override
    protected Class getServiceClass() {
        // launchService and the service intent built in onReceive both use this method, so
        // changing the class here changes both.
        return LargeWidgetService.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass handles every intent first, including the two actions tested below. Both
        // checks run only after it returns.
        super.onReceive(context, intent);

        // Calling equalsIgnoreCase on the literal means a null action simply does not match. Case
        // is ignored, so "WIDGETCONFIG" also opens the screen.
        if ("widgetConfig".equalsIgnoreCase(intent.getAction())) {
            Intent configIntent = new Intent(context, LargeWidgetConfigureActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required here because a receiver's Context is not an
            // Activity. Without it, startActivity throws.
            configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); // start in a new task, clearing activities above an existing instance

            // A missing ID becomes AppWidgetManager.INVALID_APPWIDGET_ID, and the activity
            // receives that value as it is.
            configIntent.putExtra("appWidgetId", intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID));
            // locationID is read as a String. If the extra is absent or stored with another type,
            // null is passed on.
            configIntent.putExtra("locationID", intent.getStringExtra("locationID"));
            context.startActivity(configIntent);
        }
        // Update request for a single widget: hand its ID to the service.

        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("com.elratec.buluttan.WIDGET_UPDATE_LARGE")) {

            // A one-element array, so only the ID carried by this broadcast is refreshed. A
            // missing extra gives an array holding INVALID_APPWIDGET_ID, not an empty array.
            int[] allWidgetIds = new int[] {
                    intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)};

            // Built from getServiceClass so it stays in step with launchService. The widget IDs
            // travel in the "widgetIDs" int-array extra.
            Intent serviceIntent = new Intent(context, getServiceClass());

            // Add the widget IDs to the intent:
            serviceIntent.putExtra("widgetIDs", allWidgetIds);
            // launchService enqueues the work instead of running it, so the update runs after this
            // receiver call has returned.
            launchService(context, serviceIntent);
        }
    }

    @Override
    protected String getLogTag() {
        // Matches the literal tag that the static methods pass to Log.d, so all of this provider's
        // messages log under one tag.
        return "LargeWidgetProvider";
    }


}
