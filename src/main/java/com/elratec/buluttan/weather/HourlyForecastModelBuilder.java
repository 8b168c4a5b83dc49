/*
 * Epoxy model for one hourly forecast cell, adding fluent setters, holder creation, the item
 * layout and listener hooks to HourlyForecastEpoxyModel. A controller sets the forecast, the
 * selected forecast and two flags, assigns an id and calls addTo, and Epoxy then runs
 * handlePreBind, the superclass bind, handlePostBind and unbind. Beyond the superclass values and
 * which listeners are present, equals and hashCode cover the forecast, selectedForecast and the
 * selectable, pulsing and highlighted flags, so a change to any of them makes Epoxy rebind the
 * cell and, once the model is added, fails the debug check.
 */
package com.elratec.buluttan.weather;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.HourlyForecast;

public class HourlyForecastModelBuilder extends HourlyForecastEpoxyModel
    implements GeneratedModel<HourlyForecastEpoxyModel.HourlyWeatherHolder> {
  private OnModelBoundListener<HourlyForecastModelBuilder, HourlyForecastEpoxyModel.HourlyWeatherHolder> boundListener;

  private OnModelUnboundListener<HourlyForecastModelBuilder, HourlyForecastEpoxyModel.HourlyWeatherHolder> unboundListener;

  private OnModelVisibilityChangedListener<HourlyForecastModelBuilder, HourlyForecastEpoxyModel.HourlyWeatherHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<HourlyForecastModelBuilder, HourlyForecastEpoxyModel.HourlyWeatherHolder> visibilityStateChangedListener;

  HourlyForecastModelBuilder() {
  }

  @Override
  protected HourlyWeatherHolder createNewHolder() {
    return new HourlyWeatherHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_forecast_hourly_v2;
  }

  /**
   * The parameter name does not match the field: firstItem is stored in highlighted.
   */
  public HourlyForecastModelBuilder setFirstItem(boolean firstItem) {
    this.onMutation();
    this.highlighted = firstItem;
    return this;
  }

  /**
   * Stored in hourlyForecast and compared with HourlyForecast.equals, so an equal but new object
   * keeps the model equal to the previous one.
   */
  public HourlyForecastModelBuilder setForecast(HourlyForecast forecast) {
    this.onMutation();
    this.hourlyForecast = forecast;
    return this;
  }

  @Override
  public void handlePostBind(HourlyForecastEpoxyModel.HourlyWeatherHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Comes after the bound listener, so any change the listener makes to a hashed field is
    // reported for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HourlyForecastEpoxyModel.HourlyWeatherHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HourlyForecastModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HourlyForecastModelBuilder id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Compared with equals in equals and hashCode, so a different selection makes the model unequal
   * even when hourlyForecast is the same.
   */
  public HourlyForecastModelBuilder selectedForecast(
      HourlyForecast selectedForecast) {
    this.onMutation();
    this.selectedForecast = selectedForecast;
    return this;
  }

  /**
   * shouldAnimate is stored in pulsing.
   */
  public HourlyForecastModelBuilder shouldAnimate(boolean shouldAnimate) {
    this.onMutation();
    this.pulsing = shouldAnimate;
    return this;
  }

  @Override
  public void unbind(HourlyForecastEpoxyModel.HourlyWeatherHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HourlyForecastModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HourlyForecastModelBuilder that = (HourlyForecastModelBuilder) o;
    // Listeners count only by presence: two models that both have a bound listener pass this check
    // whatever the listener objects are.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (hourlyForecast != null ? !hourlyForecast.equals(that.hourlyForecast) : that.hourlyForecast != null) {
      return false;
    }
    // selectable (printed as firstRun) has no setter in this class but still takes part in
    // equality, so a change to it in the superclass makes the models unequal.
    if (selectable != that.selectable) {
      return false;
    }
    if (pulsing != that.pulsing) {
      return false;
    }
    if (highlighted != that.highlighted) {
      return false;
    }
    if (selectedForecast != null ? !selectedForecast.equals(that.selectedForecast) : that.selectedForecast != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (hourlyForecast != null ? hourlyForecast.hashCode() : 0);
    // Booleans add 1 or 0: with result 0 before this line, selectable true and pulsing,
    // highlighted and selectedForecast unset, the last four steps give 1, 31, 961 and 29791.
    result = 31 * result + (selectable ? 1 : 0);
    result = 31 * result + (pulsing ? 1 : 0);
    result = 31 * result + (highlighted ? 1 : 0);
    result = 31 * result + (selectedForecast != null ? selectedForecast.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HourlyForecastEpoxyModel_{"
        + "forecast=" + hourlyForecast
        + ", firstRun=" + selectable
        + ", shouldAnimate=" + pulsing
        + ", firstItem=" + highlighted
        + ", selectedForecast=" + selectedForecast
        + "}"
        + super.toString();
  }
}
