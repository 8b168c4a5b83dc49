/*
 * Binds and releases the six row views of a LocationHolder, on top of the views bound by the
 * parent binding.
 */
package com.elratec.buluttan.locations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class LocationEpoxyModel$LocationHolder_ViewBinding extends BaseLocationHolder_ViewBinding {
  private LocationEpoxyModel.LocationHolder target;

  /**
   * Each required view lookup fails with an error naming the quoted field when the view id is
   * absent from source, so a layout missing any of these ids fails at bind time.
   */
  public LocationEpoxyModel$LocationHolder_ViewBinding(LocationEpoxyModel.LocationHolder target, View source) {
    super(target, source);

    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.pick_location_icon, "field 'icon'", ImageView.class);
    target.selectedIcon = Utils.findRequiredViewAsType(source, R.id.location_selected_icon, "field 'selectedIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'title'", TextView.class);
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.pick_location_title, "field 'locationTitle'", TextView.class);
    target.locationName = Utils.findRequiredViewAsType(source, R.id.pick_location_name, "field 'locationName'", TextView.class);
    target.locationTemperature = Utils.findRequiredViewAsType(source, R.id.location_temperature, "field 'locationTemperature'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationEpoxyModel.LocationHolder target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.selectedIcon = null;
    target.title = null;
    target.locationTitle = null;
    target.locationName = null;
    target.locationTemperature = null;

    // The parent's views are released last, after this class's own fields.
    super.unbind();
  }
}
