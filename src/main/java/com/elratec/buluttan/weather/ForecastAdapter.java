/*
 * Shows either daily or hourly forecast rows through one Epoxy adapter. Each setter rebuilds the
 * whole model list with one row model per forecast; every row shares the same selected forecast
 * and animation flag. Callers choose whether the change is shown at once or later, together with a
 * later notifyModelsChanged().
 */
package com.elratec.buluttan.weather;

import com.elratec.buluttan.base.BaseEpoxyAdapter;
import com.elratec.buluttan.model.DailyForecast;
import com.elratec.buluttan.model.HourlyForecast;

import java.util.List;

/**
 * Holds one list of rows at a time. Each setter replaces all current models with daily or with
 * hourly rows.
 */
final class ForecastAdapter extends BaseEpoxyAdapter {

  ForecastAdapter() {
    // Switched on in the constructor, before any model exists, so that notifyModelsChanged() can
    // compare the old and new models and update only the rows that differ.
    enableDiffing();
  }

  void setDailyForecasts(
      List<DailyForecast> forecasts,
      DailyForecast selectedForecast,
      boolean requestModelBuild,
      boolean requestAnimation) {
    // A null list leaves the current rows untouched. An empty list clears them all.
    if (forecasts != null) {
      this.models.clear();
      for (int i = 0; i < forecasts.size(); i++) {
        DailyForecastModel forecast = new DailyForecastModel();
        forecast.forecast(forecasts.get(i));
        forecast.shouldAnimate(requestAnimation);
        // Only the row at index 0 is marked as first.
        forecast.firstItem(i == 0);
        // For a list of three forecasts, three models are added. firstItem is true only for index
        // 0, and all three rows receive the same selectedForecast, which may be null.
        forecast.selectedForecast(selectedForecast);
        this.models.add(forecast);
      }
      // With requestModelBuild false, the models are replaced but the display is not told. A later
      // notifyModelsChanged() is needed to show them.
      if (requestModelBuild) {
        notifyModelsChanged();
      }
    }
  }

  void setHourlyForecasts(
      List<HourlyForecast> forecasts,
      HourlyForecast selectedForecast,
      boolean requestModelBuild,
      boolean requestAnimation) {
    if (forecasts != null) {
      // Clearing first means that switching from daily to hourly leaves no daily rows behind.
      this.models.clear();
      for (int i = 0; i < forecasts.size(); i++) {
        HourlyForecastModelBuilder forecast = new HourlyForecastModelBuilder();
        forecast.setForecast(forecasts.get(i));
        forecast.shouldAnimate(requestAnimation);
        forecast.setFirstItem(i == 0);
        forecast.selectedForecast(selectedForecast);
        this.models.add(forecast);
      }
      if (requestModelBuild) {
        notifyModelsChanged();
      }
    }
  }
}
