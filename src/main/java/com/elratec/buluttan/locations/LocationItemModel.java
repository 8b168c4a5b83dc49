package com.elratec.buluttan.locations;

import android.view.View;

import com.airbnb.epoxy.f0;
import com.airbnb.epoxy.h0;
import com.airbnb.epoxy.i0;
import com.airbnb.epoxy.j0;
import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.u;
import com.airbnb.epoxy.v;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.api.UserLocation;

public class LocationItemModel extends LocationEpoxyModel implements v<LocationEpoxyModel.LocationHolder> {
	private f0<LocationItemModel, LocationHolder> onBindListener;
	private h0<LocationItemModel, LocationHolder> onUnbindListener;
	private j0<LocationItemModel, LocationHolder> onVisibilityStateListener;
	private i0<LocationItemModel, LocationHolder> onVisibilityListener;

	LocationItemModel() {
	}

	@Override
	protected LocationHolder H() {
		return new LocationHolder();
	}

	public LocationItemModel clickListener(View.OnClickListener clickListener) {
		x();
		this.clickListener = clickListener;
		return this;
	}

	/**
	 * The bind listener, when set, runs before D is called with the index.
	 */
	@Override
	public void a(LocationHolder object, int index) {
		f0<LocationItemModel, LocationHolder> listener = onBindListener;
		if (listener != null) {
			listener.a(this, object, index);
		}
		D("The model was changed during the bind call.", index);
	}

	@Override
	public void b(u holder, LocationHolder object, int position) {
		D("The model was changed between being added to the controller and being bound.", position);
	}

	public LocationItemModel setId(long id) {
		super.s(id);
		return this;
	}

	public LocationItemModel setLocation(UserLocation location) {
		x();
		this.location = location;
		return this;
	}

	public LocationItemModel setLocationId(String locationId) {
		x();
		this.locationId = locationId;
		return this;
	}

	/**
	 * The parent's C runs before the unbind listener is called.
	 */
	@Override
	public void C(LocationHolder object) {
		super.C(object);
		h0<LocationItemModel, LocationHolder> listener = onUnbindListener;
		if (listener != null) {
			listener.a(this, object);
		}
	}

	/**
	 * Listeners are compared only by whether they are set, so two models with different click
	 * lambdas compare equal. location and locationId are compared by value.
	 */
	@Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LocationItemModel)) {
      return false;
    }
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
  public void f(n_2 modelCollector) {
    super.f(modelCollector);
    g(modelCollector);
  }

  /**
   * Mirrors equals: each listener adds 1 if set and 0 if not, so the hash never depends on which
   * listener it is.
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
   * Delegates to setId, which calls super.s directly, so this override does not call itself.
   */
  @Override
  public r_2 s(long id) {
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

  /**
   * Every row of this type inflates item_location.
   */
  @Override
  protected int l() {
    return R.layout.item_location;
  }
}
