/*
 * Fills one hourly cell in an Epoxy list from an HourlyForecast. The caller sets hourlyForecast,
 * selectedForecast, highlighted and pulsing, and then Epoxy calls bind with a holder already
 * filled by its binding class. Every view is rewritten on each bind, including empty rain text,
 * background and animation state, so a recycled cell shows nothing stale. Selection is decided by
 * object identity, and one static formatter serves every cell.
 */
package com.elratec.buluttan.weather;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;
import com.elratec.buluttan.model.HourlyForecast;
import com.elratec.buluttan.utils.GmtPlus3DateFormat;
import com.elratec.buluttan.utils.LocaleUtils;
import com.elratec.buluttan.utils.TemperatureFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One hourly cell: icon, time, temperature, rain chance, selection background and optional pulse.
 * hourlyForecast must be set before bind runs.
 */
abstract class HourlyForecastEpoxyModel extends com.airbnb.epoxy.EpoxyModelWithHolder<HourlyForecastEpoxyModel.HourlyWeatherHolder> {

    /**
     * Shared by all cells; SimpleDateFormat is stateful, so calls must not overlap across threads.
     * "HH:mm" gives a 24-hour time, for example 07:00 or 19:30.
     */
    private static final SimpleDateFormat timeFormat = new GmtPlus3DateFormat("HH:mm");
    HourlyForecast hourlyForecast;
    boolean selectable;
    boolean highlighted;
    boolean pulsing;
    /**
     * Matched by reference in bind, not by equals.
     */
    HourlyForecast selectedForecast;

    @Override public void bind(HourlyWeatherHolder holder) {
        super.bind(holder);
        holder.icon.setImageResource(hourlyForecast.getIcon().getIconRes());
        holder.date.setText(timeFormat.format(hourlyForecast.getDate()));
        holder.temperature.setText(TemperatureFormatter.formatTemperature(hourlyForecast.getTemperature()));
        // English puts the percent sign after the number; every other language puts it before.
        boolean isEnglish = "en".equals(LocaleUtils.getLanguage2());
        // Unlike the daily cell, any chance above zero is shown. A chance of 0.4 passes this test
        // but is cut to 0 by the cast, so it shows as "0 %".
        if(hourlyForecast.getChanceOfRain() > 0.0) {
            if(isEnglish) {
                // The cast truncates, so 35.8 becomes "35 %", or "% 35" in the branch below.
                holder.forecastRain.setText(String.format(Locale.getDefault(), "%s %%", (int) hourlyForecast.getChanceOfRain()));
            } else {
                holder.forecastRain.setText(String.format(Locale.getDefault(), "%% %s", (int) hourlyForecast.getChanceOfRain()));
            }
        } else {
            holder.forecastRain.setText("");
        }
        // No selection gives every cell the selected background. Otherwise only the cell holding
        // the same object as selectedForecast gets it.
        if(selectedForecast != null) {
            if(hourlyForecast == selectedForecast){
                holder.hourly_forecast_container.setBackgroundResource(R.drawable.homeforecastcellbgselected);
            }else{
                holder.hourly_forecast_container.setBackgroundResource(R.drawable.homeforecastcellbg);
            }
        }else{
            holder.hourly_forecast_container.setBackgroundResource(R.drawable.homeforecastcellbgselected);
        }

        if (pulsing && highlighted) {
            startPulseAnimation(holder.container);
        } else {
            // Needed because a recycled view may still be running the endless pulse from an
            // earlier bind.
            holder.container.clearAnimation();
        }
    }

    /**
     * Scales the view from 80% to full size about its centre over 600 ms after a 100 ms offset,
     * then reverses and repeats until cleared. Fill-after keeps the final frame applied.
     */
    private void startPulseAnimation(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(600);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setStartOffset(100);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(scaleAnimation);
    }

    static final class HourlyWeatherHolder extends BaseEpoxyHolder {
        @BindView(R.id.container) RelativeLayout container;
        @BindView(R.id.hourly_forecast_icon) ImageView icon;
        @BindView(R.id.hourly_forecast_date) TextView date;
        @BindView(R.id.forecast_rain) TextView forecastRain;
        @BindView(R.id.hourly_forecast_temperature) TextView temperature;
        @BindView(R.id.hourly_forecast_container) LinearLayout hourly_forecast_container;
    }
}
