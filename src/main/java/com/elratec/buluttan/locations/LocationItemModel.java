/*
 * Concrete Epoxy model for a location row: chainable setters fill the location, selected id and
 * click listener, each after onMutation so Epoxy can check the model was not changed once added to
 * a controller. The pre-bind and post-bind hooks repeat that check around bind, equals and
 * hashCode decide when Epoxy treats two rows as the same content, and the default layout is
 * item_location.
 */
package com.elratec.buluttan.locations;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.api.UserLocation;

public class LocationItemModel extends LocationEpoxyModel implements GeneratedModel<LocationEpoxyModel.LocationHolder> {
	/**
	 * Optional callbacks; in equals and hashCode only their presence counts.
	 */
	private OnModelBoundListener<LocationItemModel, LocationHolder> onBindListener;
	private OnModelUnboundListener<LocationItemModel, LocationHolder> onUnbindListener;
	private OnModelVisibilityStateChangedListener<LocationItemModel, LocationHolder> onVisibilityStateListener;
	private OnModelVisibilityChangedListener<LocationItemModel, LocationHolder> onVisibilityListener;

	LocationItemModel() {
	}

	@Override
	protected LocationHolder createNewHolder() {
		// Epoxy calls this to make a fresh holder for each new row view.
		return new LocationHolder();
	}

	public LocationItemModel clickListener(View.OnClickListener clickListener) {
		onMutation();
		this.clickListener = clickListener;
		return this;
	}

	/**
	 * The bind listener, when set, runs before validateStateHasNotChangedSinceAdded is called with the index.
	 */
	@Override
	public void handlePostBind(LocationHolder object, int index) {
		OnModelBoundListener<LocationItemModel, LocationHolder> listener = onBindListener;
		if (listener != null) {
			listener.onModelBound(this, object, index);
		}
		// The check runs after the listener, so a listener that mutates the model also triggers
		// the error.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, LocationHolder object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	/**
	 * Returns this type instead of EpoxyModel so calls can be chained with the other setters.
	 */
	public LocationItemModel setId(long id) {
		super.id(id);
		return this;
	}

	public LocationItemModel setLocation(UserLocation location) {
		onMutation();
		this.location = location;
		return this;
	}

	public LocationItemModel setLocationId(String locationId) {
		onMutation();
		this.locationId = locationId;
		return this;
	}

	/**
	 * The parent's unbind runs before the unbind listener is called.
	 */
	@Override
	public void unbind(LocationHolder object) {
		super.unbind(object);
		OnModelUnboundListener<LocationItemModel, LocationHolder> listener = onUnbindListener;
		if (listener != null) {
			listener.onModelUnbound(this, object);
		}
	}

	/**
	 * Listeners are compared by presence only, so two rows with different click lambdas but equal
	 * location and locationId count as equal for Epoxy's diffing.
	 */
	@Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LocationItemModel)) {
      return false;
    }
    // The base comparison runs first, covering what the Epoxy model itself holds.
    if (!super.equals(o)) {
      return false;
    }
    LocationItemModel that = (LocationItemModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateListener == null) != (that.onVisibilityStateListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    if (location != null ? !location.equals(that.location) : that.location != null) {
      return false;
    }
    if (locationId != null ? !locationId.equals(that.locationId) : that.locationId != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  /**
   * Mirrors equals: each listener adds 1 if set and 0 if not, location and locationId add their
   * own hash codes, and each step multiplies the running value by 31. For example, with only
   * clickListener set beside a base hash h and null location and id, the result is h times 31 to
   * the seventh power, plus 1.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityListener != null ? 1 : 0);
    result = 31 * result + (location != null ? location.hashCode() : 0);
    result = 31 * result + (locationId != null ? locationId.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Delegates to setId, which calls super.id directly, so this override does not call itself.
   */
  @Override
  public EpoxyModel<LocationHolder> id(long id) {
    setId(id);
    return this;
  }

  @Override
  public String toString() {
    return "LocationEpoxyModel_{"
        + "location=" + location
        + ", locationId=" + locationId
        + ", clickListener=" + clickListener
        + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated for the row when none is set on the model.
    return R.layout.item_location;
  }
}
