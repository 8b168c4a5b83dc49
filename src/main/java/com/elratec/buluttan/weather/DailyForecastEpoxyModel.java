/*
 * Fills one day cell in an Epoxy list from a DailyForecast. Callers set dailyForecast,
 * selectedForecast, highlighted and pulsing on the model, and Epoxy then calls bind with a holder
 * whose views the matching binding class has already filled in. bind writes every view on each
 * call, including empty text, backgrounds and animation state, so a recycled cell keeps nothing
 * from its last item. Selection is decided by object identity against selectedForecast, and one
 * static formatter serves every cell.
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
import com.elratec.buluttan.model.DailyForecast;
import com.elratec.buluttan.utils.GmtPlus3DateFormat;
import com.elratec.buluttan.utils.LocaleUtils;
import com.elratec.buluttan.utils.TemperatureFormatter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * One day cell: icon, weekday name, low and high temperatures, a rain chance for rainy icons, the
 * selection background and an optional pulse. dailyForecast must be set before bind runs, since it is
 * dereferenced without a check.
 */
abstract class DailyForecastEpoxyModel extends com.airbnb.epoxy.EpoxyModelWithHolder<DailyForecastEpoxyModel.DailyForecastHolder> {

    /**
     * One formatter is shared by all cells, and SimpleDateFormat holds mutable state, so format
     * calls must not overlap across threads; "EEEE" yields the full weekday name.
     */
    private static final SimpleDateFormat dayOfWeekFormat = new GmtPlus3DateFormat("EEEE");
    DailyForecast dailyForecast;
    /**
     * The pulse runs only when both highlighted and pulsing are true.
     */
    boolean highlighted;
    boolean pulsing;
    /**
     * Compared by reference in bind, so an equal but distinct DailyForecast object does not count
     * as selected.
     */
    DailyForecast selectedForecast;

    @Override public void bind(DailyForecastHolder holder) {
        super.bind(holder);
        // Icon codes for which the chance of rain is shown
        String[] arrayRainIcons = { "DF5","DF6","DF7","DF8","DF9","DF10","DF14","DF15","DF16"};
        holder.icon.setImageResource(dailyForecast.getIcon().getIconRes());
        holder.date.setText(dayOfWeekFormat.format(dailyForecast.getDate()));
        holder.lowestTemperature.setText(TemperatureFormatter.formatTemperature(dailyForecast.getLowestTemperature()));
        holder.highestTemperature.setText(TemperatureFormatter.formatTemperature(dailyForecast.getHighestTemperature()));
        // The language sets where the percent sign goes: after the number for English, before it
        // for every other language.
        boolean isEnglish = "en".equals(LocaleUtils.getLanguage2());
        // The test uses the icon's enum constant name, so only the nine listed codes show a
        // chance. Every other icon gets empty text, which also clears text left over from a
        // recycled cell.
        if(Arrays.asList(arrayRainIcons).contains(dailyForecast.getIcon().name())) {
            if(isEnglish) {
                // The cast drops the fraction instead of rounding, so a chance of 72.9 is shown as
                // "72 %", and as "% 72" in the branch below.
                holder.forecastRain.setText(String.format(Locale.getDefault(), "%s %%", (int)dailyForecast.getChanceOfRain()));
            } else {
                holder.forecastRain.setText(String.format(Locale.getDefault(), "%% %s", (int)dailyForecast.getChanceOfRain()));
            }
        } else {
            holder.forecastRain.setText("");
        }
        // With no selection, every cell gets the selected background. Once a selection exists,
        // only the cell holding that exact object does, and all the others get the plain
        // background.
        if(selectedForecast != null) {
            if(dailyForecast == selectedForecast){
                holder.daily_forecast_container.setBackgroundResource(R.drawable.homeforecastcellbgselected);
            }else{
                holder.daily_forecast_container.setBackgroundResource(R.drawable.homeforecastcellbg);
            }
        }else{
            holder.daily_forecast_container.setBackgroundResource(R.drawable.homeforecastcellbgselected);
        }

        if (highlighted && pulsing) {
            startPulseAnimation(holder.container);
        } else {
            // Clearing is needed because a recycled view can still carry the endless pulse from an
            // earlier bind.
            holder.container.clearAnimation();
        }
    }

    /**
     * Scales the view from 80% to full size about its centre over 600 ms, starting after a 100 ms
     * offset. It then reverses and repeats forever until clearAnimation is called, and fill-after
     * keeps the last frame applied.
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

    /**
     * The binding class assigns these fields from the ids in the annotations before bind uses
     * them.
     */
    static final class DailyForecastHolder extends BaseEpoxyHolder {
        @BindView(R.id.container) RelativeLayout container;
        @BindView(R.id.daily_forecast_icon) ImageView icon;
        @BindView(R.id.daily_forecast_date) TextView date;
        @BindView(R.id.forecast_rain) TextView forecastRain;
        @BindView(R.id.daily_forecast_temperature_lowest) TextView lowestTemperature;
        @BindView(R.id.daily_forecast_temperature_highest) TextView highestTemperature;
        @BindView(R.id.daily_forecast_container) LinearLayout daily_forecast_container;
    }
}
