/*
 * Looks up, by id under a root view, the six views an hourly forecast holder needs and stores them
 * in its fields, then nulls them in unbind. The constructor must finish before the model binds.
 * unbind works once per instance: it drops its holder reference, and a second call throws.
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

public final class HourlyForecastEpoxyModel$HourlyWeatherHolder_ViewBinding implements Unbinder {
  private HourlyForecastEpoxyModel.HourlyWeatherHolder holder;

  public HourlyForecastEpoxyModel$HourlyWeatherHolder_ViewBinding(
      HourlyForecastEpoxyModel.HourlyWeatherHolder holder, View view) {
    this.holder = holder;
    // Each lookup throws, naming the field, when the id is absent or the view is another widget
    // type, so the layout must provide all six.
    holder.icon = Utils.findRequiredViewAsType(view, R.id.hourly_forecast_icon, "field 'icon'", ImageView.class);
    holder.date = Utils.findRequiredViewAsType(view, R.id.hourly_forecast_date, "field 'date'", TextView.class);
    holder.forecastRain = Utils.findRequiredViewAsType(view, R.id.forecast_rain, "field 'forecastRain'", TextView.class);
    holder.temperature = Utils.findRequiredViewAsType(view, R.id.hourly_forecast_temperature, "field 'temperature'", TextView.class);
    holder.hourly_forecast_container = Utils.findRequiredViewAsType(view, R.id.hourly_forecast_container, "field 'hourly_forecast_container'",
        LinearLayout.class);
    holder.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HourlyForecastEpoxyModel.HourlyWeatherHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before the fields makes a second unbind fail at the check above.
    this.holder = null;

    // Nulling each view field stops the holder from keeping the old views reachable.
    holder.icon = null;
    holder.date = null;
    holder.forecastRain = null;
    holder.temperature = null;
    holder.hourly_forecast_container = null;
    holder.container = null;
  }
}
