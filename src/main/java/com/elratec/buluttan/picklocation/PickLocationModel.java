/*
 * Epoxy list model for one row of the location picker, drawn with item_pick_location. Each chained
 * setter calls onMutation before writing an inherited field, so Epoxy can refuse changes once the
 * model sits in a controller. addTo records the model's state, and the pre-bind and post-bind
 * hooks check that state again, so a setter called between adding and binding is reported. equals
 * and hashCode cover the same fields, so Epoxy's diffing rebinds a row only when one of them
 * changes.
 */
package com.elratec.buluttan.picklocation;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.api.UserLocation;

public class PickLocationModel extends PickLocationEpoxyModel
    implements GeneratedModel<PickLocationEpoxyModel.PickLocationHolder> {
  /**
   * The listeners count in equals and hashCode only by whether they are set, never by which
   * instance is held.
   */
  private OnModelBoundListener<PickLocationModel, PickLocationEpoxyModel.PickLocationHolder> boundListener;

  private OnModelUnboundListener<PickLocationModel, PickLocationEpoxyModel.PickLocationHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<PickLocationModel, PickLocationEpoxyModel.PickLocationHolder> visibilityListener;

  private OnModelVisibilityChangedListener<PickLocationModel, PickLocationEpoxyModel.PickLocationHolder> visibilityStateListener;

  /**
   * Package-private, so only code in this package can create instances.
   */
  PickLocationModel() {
  }

  /**
   * Only whether a click listener is set counts in equals and hashCode. Swapping one non-null
   * listener for another leaves the model equal, so Epoxy sees no change from that alone.
   */
  public PickLocationModel clickListener(View.OnClickListener clickListener) {
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  @Override
  protected PickLocationHolder createNewHolder() {
    return new PickLocationHolder();
  }

  /**
   * Writes highlightCurrent. A null Boolean stays null, and equals treats two nulls as a match.
   */
  public PickLocationModel fromConfiguration(Boolean fromConfiguration) {
    onMutation();
    super.highlightCurrent = fromConfiguration;
    return this;
  }

  @Override
  public void handlePostBind(PickLocationEpoxyModel.PickLocationHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PickLocationEpoxyModel.PickLocationHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_pick_location;
  }

  public PickLocationModel location(UserLocation userLocation) {
    onMutation();
    super.location = userLocation;
    return this;
  }

  public PickLocationModel query(String query) {
    onMutation();
    super.searchQuery = query;
    return this;
  }

  public PickLocationModel preSelectedLocationId(String preSelectedLocationId) {
    onMutation();
    super.configLocationId = preSelectedLocationId;
    return this;
  }

  /**
   * Primitive, so unlike the other values it has no null case and is compared with !=.
   */
  public PickLocationModel isCurrentLocation(boolean isCurrentLocation) {
    onMutation();
    super.trackCurrentLocation = isCurrentLocation;
    return this;
  }

  @Override
  public void unbind(PickLocationEpoxyModel.PickLocationHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PickLocationModel)) return false;
    if (!super.equals(o)) return false;
    PickLocationModel that = (PickLocationModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if (location != null ? !location.equals(that.location) : that.location != null) return false;
    if (searchQuery != null ? !searchQuery.equals(that.searchQuery) : that.searchQuery != null) return false;
    if (highlightCurrent != null ? !highlightCurrent.equals(that.highlightCurrent) : that.highlightCurrent != null) return false;
    if (configLocationId != null ? !configLocationId.equals(that.configLocationId) : that.configLocationId != null) return false;
    if (trackCurrentLocation != that.trackCurrentLocation) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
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
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (location != null ? location.hashCode() : 0);
    result = 31 * result + (searchQuery != null ? searchQuery.hashCode() : 0);
    result = 31 * result + (highlightCurrent != null ? highlightCurrent.hashCode() : 0);
    result = 31 * result + (configLocationId != null ? configLocationId.hashCode() : 0);
    result = 31 * result + (trackCurrentLocation ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public PickLocationModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    return "PickLocationEpoxyModel_{" +
        "location=" + location +
        ", query=" + searchQuery +
        ", fromConfiguration=" + highlightCurrent +
        ", preSelectedLocationId=" + configLocationId +
        ", isCurrentLocation=" + trackCurrentLocation +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
}
