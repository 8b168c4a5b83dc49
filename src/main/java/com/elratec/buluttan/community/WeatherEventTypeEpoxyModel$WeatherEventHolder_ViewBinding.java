/*
 * Fills one row holder's icon, name and container fields from the row view and clears them again
 * on unbind. All three ids must exist in the row layout.
 */
package com.elratec.buluttan.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class WeatherEventTypeEpoxyModel$WeatherEventHolder_ViewBinding implements Unbinder {
  private WeatherEventTypeEpoxyModel.WeatherEventHolder target;

  public WeatherEventTypeEpoxyModel$WeatherEventHolder_ViewBinding(WeatherEventTypeEpoxyModel.WeatherEventHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is absent or the
    // view has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.weather_event_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.weather_event_name, "field 'name'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.weather_event_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeatherEventTypeEpoxyModel.WeatherEventHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw at the check above.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.container = null;
  }
}
