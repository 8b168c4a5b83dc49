/*
 * Concrete Epoxy model for an empty location row. Each chained setter records the change through
 * onMutation, then sets its field and returns the model. createNewHolder supplies the holder, and
 * getDefaultLayout names the layout. handlePreBind and handlePostBind surround bind and check that
 * the model has not changed since it was added. That check relies on hashCode. equals and hashCode
 * read the shared fields and whether each of four lifecycle listeners is set, so they drive both
 * diffing and that check.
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

/**
 * Implementing GeneratedModel is what lets Epoxy call handlePreBind and handlePostBind around the
 * bind.
 */
public class SettingsPickLocationEmptyModel
    extends com.elratec.buluttan.settings.SettingsPickLocationEmptyEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<SettingsPickLocationEmptyEpoxyModel.SettingsLocationEmptyHolder> {

  /**
   * The constructor is package-private, so instances can be created only from this package.
   */
  SettingsPickLocationEmptyModel() {}

  public SettingsPickLocationEmptyModel setClickListener(View.OnClickListener clickListener) {
    // Each setter calls onMutation() before changing its field, and new setters should keep that order.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public SettingsPickLocationEmptyModel setContainerClickListener(
      View.OnClickListener containerClickListener) {
    onMutation();
    this.containerClickListener = containerClickListener;
    return this;
  }

  public SettingsPickLocationEmptyModel setLocation(UserLocation location) {
    onMutation();
    this.location = location;
    return this;
  }

  public SettingsPickLocationEmptyModel setLocationType(LocationType locationType) {
    onMutation();
    this.locationType = locationType;
    return this;
  }

  public SettingsPickLocationEmptyModel setSelectedLocation(UserLocation selectedLocation) {
    onMutation();
    this.selectedLocation = selectedLocation;
    return this;
  }

  public SettingsPickLocationEmptyModel setSelectedPosition(int selectedPosition) {
    onMutation();
    this.selectedPosition = selectedPosition;
    return this;
  }

  /**
   * equals and hashCode use only whether each of these lifecycle listeners is null, not which
   * listener it is. handlePostBind calls the bound listener when it is set, and unbind calls the
   * unbound listener when it is set.
   */
  private OnModelBoundListener<SettingsPickLocationEmptyModel, SettingsLocationEmptyHolder> modelBoundListener_epoxyGeneratedModelHolder;
  private OnModelUnboundListener<SettingsPickLocationEmptyModel, SettingsLocationEmptyHolder> modelUnboundListener_epoxyGeneratedModelHolder;
  private OnModelVisibilityChangedListener<SettingsPickLocationEmptyModel, SettingsLocationEmptyHolder> modelVisibilityChangedListener_epoxyGeneratedModelHolder;
  private OnModelVisibilityStateChangedListener<SettingsPickLocationEmptyModel, SettingsLocationEmptyHolder> modelVisibilityStateChangedListener_epoxyGeneratedModelHolder;

  /**
   * Returns a new holder for each row view Epoxy creates. The holder gets its views when Epoxy
   * binds it to the inflated layout.
   */
  @Override
  protected SettingsLocationEmptyHolder createNewHolder() {
    return new SettingsLocationEmptyHolder();
  }

  /**
   * If the bound listener changes a field during onModelBound, the check that follows catches it.
   */
  @Override
  public void handlePostBind(SettingsLocationEmptyHolder holder, int position) {
    // The bound listener, when present, runs before validateStateHasNotChangedSinceAdded is called with the position.
    if (modelBoundListener_epoxyGeneratedModelHolder != null) {
      modelBoundListener_epoxyGeneratedModelHolder.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before bind. If a field changed after the model was added to the controller, this check
   * fails with the given message.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder modelInfo, SettingsLocationEmptyHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * setIdLong and setIdString pass the id to the base id methods and return this model, so a chain
   * keeps the concrete type. The id(long) override below also routes through setIdLong.
   */
  public SettingsPickLocationEmptyModel setIdLong(long id) {
    super.id(id);
    return this;
  }

  public SettingsPickLocationEmptyModel setIdString(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The base unbind finishes before the unbound listener runs, so the listener receives a holder
   * that is already unbound.
   */
  @Override
  public void unbind(SettingsLocationEmptyHolder holder) {
    super.unbind(holder);
    if (modelUnboundListener_epoxyGeneratedModelHolder != null) {
      modelUnboundListener_epoxyGeneratedModelHolder.onModelUnbound(this, holder);
    }
  }

  /**
   * Identity returns true at once. Otherwise the other object must be this model class and pass
   * the base equals, and then each field is compared in turn.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingsPickLocationEmptyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingsPickLocationEmptyModel that = (SettingsPickLocationEmptyModel) o;
    // A listener set on one side and missing on the other makes the models unequal, even when the
    // rest matches.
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
    // References are compared with equals, and two nulls count as equal. For example, location
    // null on both sides passes, while null on one side only returns false.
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
   * The model is added first, and addWithDebugValidation then sets up the state that the bind-time
   * checks compare against.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  /**
   * Each field is folded in as result = 31 * result + value, and int overflow wraps. Earlier
   * fields are therefore scaled more. With everything else fixed, raising selectedPosition from 2
   * to 3 adds 31^5 = 28,629,151, because five more fields follow it.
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
    // The int position enters as is, so -1 contributes -1 before the later multiplications.
    result = 31 * result + (selectedPosition);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    result = 31 * result + (containerClickListener != null ? containerClickListener.hashCode() : 0);
    result = 31 * result + (containerLongClickListener != null ? containerLongClickListener.hashCode() : 0);
    result = 31 * result + (dailyForecastCheckChangedListener != null ? dailyForecastCheckChangedListener.hashCode() : 0);
    result = 31 * result + (alertCheckChangedListener != null ? alertCheckChangedListener.hashCode() : 0);
    return result;
  }

  /**
   * This override sends numeric ids through setIdLong, so there is one path for them, and it still
   * returns this model.
   */
  @Override
  public com.airbnb.epoxy.EpoxyModel<SettingsLocationEmptyHolder> id(long id) {
    setIdLong(id);
    return this;
  }

  @Override
  public String toString() {
    // Prints every field value and then appends the base toString. Listeners print through their
    // own toString.
    return "SettingsPickLocationEmptyEpoxyModel_{" + "location=" + location + ", dailyUserLocationId=" + dailyUserLocationId + ", extremeUserLocationId=" + extremeUserLocationId + ", selectedLocation=" + selectedLocation + ", locationType=" + locationType + ", selectedPosition=" + selectedPosition + ", clickListener=" + clickListener + ", containerClickListener=" + containerClickListener + ", containerLongClickListener=" + containerLongClickListener + ", dailyForecastCheckChangedListener=" + dailyForecastCheckChangedListener + ", alertCheckChangedListener=" + alertCheckChangedListener + "}" + super.toString();
  }

  /**
   * Epoxy inflates this layout for the row unless another layout is set on the model.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_settings_location_empty;
  }
}
