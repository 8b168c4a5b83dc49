package com.elratec.buluttan.homewidget.common;

import com.elratec.buluttan.model.DailyForecast;
import com.elratec.buluttan.utils.TemperatureFormatter;

/**
 * Builds the "max / min" text for today, widened so the current temperature is always inside the
 * range.
 */
public class TemperatureRangeFormatter {
    public static String formatTemperatureRange(WidgetSettings state) {
        if (state.getDailyForecasts() != null) {
            DailyForecast todayForecast = DailyForecast.create(
                    state.getDailyForecasts().getTodayAspects()
            );
            // Falls back to the placeholder when today's forecast cannot be built.
            if (todayForecast != null) {

                // The comparisons below unbox this value, so the state's temperature must be set
                // whenever a forecast exists.
                Double todayTemperature = state.getTemperature();
                Double minTemperature = todayForecast.getLowestTemperature();
                Double maxTemperature = todayForecast.getHighestTemperature();

                // if current temperature is higher than max temperature we set that as max
                // similarly if current temperature is lower than min temperature we set that as min
                maxTemperature = (todayTemperature > maxTemperature)
                        ? todayTemperature : maxTemperature;
                // Example: now 21, forecast low 12 and high 19, which gives max 21 and min 12.
                minTemperature = (todayTemperature < minTemperature)
                        ? todayTemperature : minTemperature;

                // Max comes first, then min, each formatted by TemperatureFormatter.
                return TemperatureFormatter.formatTemperature(maxTemperature)
                    + " / "
                    + TemperatureFormatter.formatTemperature(minTemperature);
            }
        }
        // Returned when there is no forecast or today's forecast is null.
        return "- / -";
    }
    /**
     * Same widening rule as formatTemperatureRange, but max and min go on separate lines.
     */
    public static String formatTemperatureRangeMultiline(WidgetSettings state) {
        if (state.getDailyForecasts() != null) {
            DailyForecast todayForecast = DailyForecast.create(
                    state.getDailyForecasts().getTodayAspects()
            );
            if (todayForecast != null) {

                Double todayTemperature = state.getTemperature();
                Double minTemperature = todayForecast.getLowestTemperature();
                Double maxTemperature = todayForecast.getHighestTemperature();

                // if current temperature is higher than max temperature we set that as max
                // similarly if current temperature is lower than min temperature we set that as min
                maxTemperature = (todayTemperature > maxTemperature)
                        ? todayTemperature : maxTemperature;
                minTemperature = (todayTemperature < minTemperature)
                        ? todayTemperature : minTemperature;

                return TemperatureFormatter.formatTemperature(maxTemperature)
                        + "\n"
                        + TemperatureFormatter.formatTemperature(minTemperature);
            }
        }
        // Two-line placeholder matching the multiline layout.
        return "- \n -";
    }
}
