/*
 * Looks up, by id under a root view, the seven views a daily forecast holder needs and stores them
 * in that holder's fields, then clears those fields again in unbind. The constructor does all
 * lookups up front, so the holder's views are ready before its model binds. unbind works once per
 * instance: it drops its own holder reference, and a second call throws.
 */
package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class DailyForecastEpoxyModel$DailyForecastHolder_ViewBinding implements Unbinder {
  private DailyForecastEpoxyModel.DailyForecastHolder holder;

  public DailyForecastEpoxyModel$DailyForecastHolder_ViewBinding(
      DailyForecastEpoxyModel.DailyForecastHolder holder, View view) {
    this.holder = holder;
    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so the layout must hold all seven ids with these widget types.
    holder.icon = Utils.findRequiredViewAsType(view, R.id.daily_forecast_icon, "field 'icon'", ImageView.class);
    holder.date = Utils.findRequiredViewAsType(view, R.id.daily_forecast_date, "field 'date'", TextView.class);
    holder.forecastRain = Utils.findRequiredViewAsType(view, R.id.forecast_rain, "field 'forecastRain'", TextView.class);
    holder.lowestTemperature = Utils.findRequiredViewAsType(view, R.id.daily_forecast_temperature_lowest, "field 'lowestTemperature'",
        TextView.class);
    holder.highestTemperature = Utils.findRequiredViewAsType(view, R.id.daily_forecast_temperature_highest, "field 'highestTemperature'",
        TextView.class);
    holder.daily_forecast_container = Utils.findRequiredViewAsType(view, R.id.daily_forecast_container, "field 'daily_forecast_container'",
        LinearLayout.class);
    holder.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DailyForecastEpoxyModel.DailyForecastHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields makes a repeated unbind fail at the check above
    // instead of running again.
    this.holder = null;

    // Nulling every view field stops the holder from keeping the old layout's views reachable
    // after unbinding.
    holder.icon = null;
    holder.date = null;
    holder.forecastRain = null;
    holder.lowestTemperature = null;
    holder.highestTemperature = null;
    holder.daily_forecast_container = null;
    holder.container = null;
  }
}
