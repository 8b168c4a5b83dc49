/*
 * Base Epoxy model for location rows that holds the location, search query and display flags
 * subclasses read when binding.
 */
package com.elratec.buluttan.picklocation;

import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.elratec.buluttan.model.api.UserLocation;

abstract class BaseLocationEpoxyModel<T extends BasePickLocationHolder> extends EpoxyModelWithHolder<T> {
  View.OnClickListener clickListener;
  UserLocation location;

  String searchQuery;

  Boolean highlightCurrent;
  String configLocationId;
  boolean trackCurrentLocation;

  /**
   * Runs Epoxy's base bind, then routes row taps to clickListener.
   */
  public void bindContainerClick(T holder) {
    super.bind(holder);
    holder.container.setOnClickListener(clickListener);
  }
}
