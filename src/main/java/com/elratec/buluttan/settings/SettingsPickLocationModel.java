/*
 * Concrete model for a location row that has notification switches. Each chained setter calls
 * onMutation, sets one field and returns the model. Every one of the eleven row fields has a
 * setter. handlePreBind and handlePostBind surround bind and check that the model has not changed
 * since it was added, and that check relies on hashCode. equals and hashCode read the same fields,
 * so a change made through a setter after adding shows up both in that check and in diffing.
 */
package com.elratec.buluttan.settings;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.LocationType;
import com.elratec.buluttan.widget.NotifyingSwitch;

/**
 * Model for a filled location row, inflating item_settings_location and binding through
 * SettingsPickLocationEpoxyModel.bind.
 */
public class SettingsPickLocationModel
    extends com.elratec.buluttan.settings.SettingsPickLocationEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<SettingsPickLocationEpoxyModel.SettingsLocationHolder> {

  /**
   * The constructor is package-private, so rows are created from within this package.
   */
  SettingsPickLocationModel() {}

  public SettingsPickLocationModel setDailyUserLocationId(
      String dailyUserLocationId) {
    // onMutation() is called before every field change here, and added setters should follow the same
    // order.
    onMutation();
    // Comma-separated ids. bind looks for this row's location id among them to set the daily
    // forecast switch.
    this.dailyUserLocationId = dailyUserLocationId;
    return this;
  }

  public SettingsPickLocationModel setExtremeUserLocationId(
      String extremeUserLocationId) {
    onMutation();
    // Comma-separated ids. bind matches this row's id against them for the alert switch.
    this.extremeUserLocationId = extremeUserLocationId;
    return this;
  }

  public SettingsPickLocationModel setClickListener(
      View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public SettingsPickLocationModel setContainerClickListener(
      View.OnClickListener containerClickListener) {
    onMutation();
    this.containerClickListener = containerClickListener;
    return this;
  }

  public SettingsPickLocationModel setContainerLongClickListener(
      View.OnLongClickListener containerLongClickListener) {
    onMutation();
    this.containerLongClickListener = containerLongClickListener;
    return this;
  }

  public SettingsPickLocationModel setDailyForecastCheckChangedListener(
      NotifyingSwitch.NotifyingCheckedListener dailyForecastCheckChangedListener) {
    onMutation();
    // bind attaches this listener to the daily forecast switch, and unbind removes it.
    this.dailyForecastCheckChangedListener = dailyForecastCheckChangedListener;
    return this;
  }

  public SettingsPickLocationModel setAlertCheckChangedListener(
      NotifyingSwitch.NotifyingCheckedListener alertCheckChangedListener) {
    onMutation();
    this.alertCheckChangedListener = alertCheckChangedListener;
    return this;
  }

  public SettingsPickLocationModel setLocation(UserLocation location) {
    onMutation();
    this.location = location;
    return this;
  }

  public SettingsPickLocationModel setLocationType(LocationType locationType) {
    onMutation();
    this.locationType = locationType;
    return this;
  }

  public SettingsPickLocationModel setSelectedLocation(UserLocation selectedLocation) {
    onMutation();
    this.selectedLocation = selectedLocation;
    return this;
  }

  public SettingsPickLocationModel setSelectedPosition(int selectedPosition) {
    onMutation();
    // -1 makes bind hide the delete button, even on a row that matches the selected location.
    this.selectedPosition = selectedPosition;
    return this;
  }

  /**
   * equals and hashCode use only whether each of these listeners is set. Only the bound and
   * unbound listeners are ever invoked here.
   */
  private OnModelBoundListener<SettingsPickLocationModel, SettingsLocationHolder> modelBoundListener_epoxyGeneratedModelHolder;
  private OnModelUnboundListener<SettingsPickLocationModel, SettingsLocationHolder> modelUnboundListener_epoxyGeneratedModelHolder;
  private OnModelVisibilityChangedListener<SettingsPickLocationModel, SettingsLocationHolder> modelVisibilityChangedListener_epoxyGeneratedModelHolder;
  private OnModelVisibilityStateChangedListener<SettingsPickLocationModel, SettingsLocationHolder> modelVisibilityStateChangedListener_epoxyGeneratedModelHolder;

  /**
   * Returns a new holder for each created row view. The holder's views are filled when it is bound
   * to the inflated layout.
   */
  @Override
  protected SettingsLocationHolder createNewHolder() {
    return new SettingsLocationHolder();
  }

  @Override
  public void handlePostBind(SettingsLocationHolder holder, int position) {
    // A present bound listener runs first, then validateStateHasNotChangedSinceAdded gets the position.
    if (modelBoundListener_epoxyGeneratedModelHolder != null) {
      modelBoundListener_epoxyGeneratedModelHolder.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before bind. It fails if any field changed after the model was added to the controller.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder modelInfo, SettingsLocationHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Both id setters pass the id to the base id methods and return this model so a chain keeps its
   * concrete type.
   */
  public SettingsPickLocationModel setIdLong(long id) {
    super.id(id);
    return this;
  }

  public SettingsPickLocationModel setIdString(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The parent unbind clears both switch listeners first, so the unbound listener then sees a
   * holder without them.
   */
  @Override
  public void unbind(SettingsLocationHolder holder) {
    super.unbind(holder);
    if (modelUnboundListener_epoxyGeneratedModelHolder != null) {
      modelUnboundListener_epoxyGeneratedModelHolder.onModelUnbound(this, holder);
    }
  }

  /**
   * Identity returns true immediately. Otherwise the other object must be this class and pass the
   * base equals before the fields are compared one by one.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingsPickLocationModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingsPickLocationModel that = (SettingsPickLocationModel) o;
    // A lifecycle listener present on only one side makes the models unequal.
    if ((modelBoundListener_epoxyGeneratedModelHolder == null) != (that.modelBoundListener_epoxyGeneratedModelHolder == null)) {
      return false;
    }
    if ((modelUnboundListener_epoxyGeneratedModelHolder == null) != (that.modelUnboundListener_epoxyGeneratedModelHolder == null)) {
      return false;
    }
    if ((modelVisibilityChangedListener_epoxyGeneratedModelHolder == null) != (that.modelVisibilityChangedListener_epoxyGeneratedModelHolder == null)) {
      return false;
    }
    if ((modelVisibilityStateChangedListener_epoxyGeneratedModelHolder == null) != (that.modelVisibilityStateChangedListener_epoxyGeneratedModelHolder == null)) {
      return false;
    }
    // Two nulls count as equal. A null on one side only returns false.
    if (location != null ? !location.equals(that.location) : that.location != null) {
      return false;
    }
    if (dailyUserLocationId != null ? !dailyUserLocationId.equals(that.dailyUserLocationId) : that.dailyUserLocationId != null) {
      return false;
    }
    if (extremeUserLocationId != null ? !extremeUserLocationId.equals(that.extremeUserLocationId) : that.extremeUserLocationId != null) {
      return false;
    }
    if (selectedLocation != null ? !selectedLocation.equals(that.selectedLocation) : that.selectedLocation != null) {
      return false;
    }
    if (locationType != null ? !locationType.equals(that.locationType) : that.locationType != null) {
      return false;
    }
    // The position is compared as an int, so 0 and -1 differ.
    if (selectedPosition != that.selectedPosition) {
      return false;
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    if (containerClickListener != null ? !containerClickListener.equals(that.containerClickListener) : that.containerClickListener != null) {
      return false;
    }
    if (containerLongClickListener != null ? !containerLongClickListener.equals(that.containerLongClickListener) : that.containerLongClickListener != null) {
      return false;
    }
    if (dailyForecastCheckChangedListener != null ? !dailyForecastCheckChangedListener.equals(that.dailyForecastCheckChangedListener) : that.dailyForecastCheckChangedListener != null) {
      return false;
    }
    if (alertCheckChangedListener != null ? !alertCheckChangedListener.equals(that.alertCheckChangedListener) : that.alertCheckChangedListener != null) {
      return false;
    }
    return true;
  }

  /**
   * The model is added first, and addWithDebugValidation then records the state that the pre-bind
   * and post-bind checks compare against.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  /**
   * Each term is folded in as result = 31 * result + value, and int overflow wraps. Setting a
   * bound listener changes its term from 0 to 1, which after the fourteen later multiplications
   * shifts the result by 31^14, wrapped to an int.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener_epoxyGeneratedModelHolder != null ? 1 : 0);
    result = 31 * result + (modelUnboundListener_epoxyGeneratedModelHolder != null ? 1 : 0);
    result = 31 * result + (modelVisibilityChangedListener_epoxyGeneratedModelHolder != null ? 1 : 0);
    result = 31 * result + (modelVisibilityStateChangedListener_epoxyGeneratedModelHolder != null ? 1 : 0);
    result = 31 * result + (location != null ? location.hashCode() : 0);
    result = 31 * result + (dailyUserLocationId != null ? dailyUserLocationId.hashCode() : 0);
    result = 31 * result + (extremeUserLocationId != null ? extremeUserLocationId.hashCode() : 0);
    result = 31 * result + (selectedLocation != null ? selectedLocation.hashCode() : 0);
    result = 31 * result + (locationType != null ? locationType.hashCode() : 0);
    // Raising the position by 1 adds 31^5 = 28,629,151, because five listener terms follow it.
    result = 31 * result + (selectedPosition);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    result = 31 * result + (containerClickListener != null ? containerClickListener.hashCode() : 0);
    result = 31 * result + (containerLongClickListener != null ? containerLongClickListener.hashCode() : 0);
    result = 31 * result + (dailyForecastCheckChangedListener != null ? dailyForecastCheckChangedListener.hashCode() : 0);
    result = 31 * result + (alertCheckChangedListener != null ? alertCheckChangedListener.hashCode() : 0);
    return result;
  }

  /**
   * Numeric ids go through setIdLong, and the override still returns this model.
   */
  @Override
  public com.airbnb.epoxy.EpoxyModel<SettingsLocationHolder> id(long id) {
    setIdLong(id);
    return this;
  }

  @Override
  public String toString() {
    // Prints each field value and appends the base toString. Listeners print through their own
    // toString.
    return "SettingsPickLocationEpoxyModel_{" + "location=" + location + ", dailyUserLocationId=" + dailyUserLocationId + ", extremeUserLocationId=" + extremeUserLocationId + ", selectedLocation=" + selectedLocation + ", locationType=" + locationType + ", selectedPosition=" + selectedPosition + ", clickListener=" + clickListener + ", containerClickListener=" + containerClickListener + ", containerLongClickListener=" + containerLongClickListener + ", dailyForecastCheckChangedListener=" + dailyForecastCheckChangedListener + ", alertCheckChangedListener=" + alertCheckChangedListener + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Epoxy inflates this layout unless another layout is set on the model.
    return R.layout.item_settings_location;
  }
}
