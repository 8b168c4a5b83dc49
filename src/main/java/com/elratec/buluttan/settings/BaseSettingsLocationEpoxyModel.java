/*
 * Holds the state shared by the settings location row models: the row's location, the selected
 * location, two id lists, a position and five listeners. bindCommonViews runs the base bind and
 * then attaches the delete, container click and container long-click listeners to the holder.
 */
package com.elratec.buluttan.settings;

import android.view.View;

import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.LocationType;
import com.elratec.buluttan.widget.NotifyingSwitch;

abstract class BaseSettingsLocationEpoxyModel<T extends SettingsBaseLocationHolder> extends com.airbnb.epoxy.EpoxyModelWithHolder<T> {

  UserLocation location;
  /**
   * Comma-separated location ids. A row's switch is on when its own location id is one of them.
   */
  String dailyUserLocationId;
  String extremeUserLocationId;
  UserLocation selectedLocation;
  LocationType locationType;
  /**
   * The value -1 hides the delete button in the pick row's bind.
   */
  int selectedPosition;
  View.OnClickListener clickListener;
  View.OnClickListener containerClickListener;
  View.OnLongClickListener containerLongClickListener;
  NotifyingSwitch.NotifyingCheckedListener dailyForecastCheckChangedListener;
  NotifyingSwitch.NotifyingCheckedListener alertCheckChangedListener;

  public void bindCommonViews(T holder) {
    // super.bind runs before the listeners are set. A null listener replaces any earlier one.
    super.bind(holder);
    holder.deleteButton.setOnClickListener(clickListener);
    holder.container.setOnClickListener(containerClickListener);
    holder.container.setOnLongClickListener(containerLongClickListener);
  }
}
