/*
 * Epoxy controller that rebuilds the whole pick-location list on each updateLocations call,
 * turning every location into a row model whose tap posts a LocationHolder on the default
 * EventBus. In configuration mode it reorders rows so the configured and current locations come
 * first and marks the current one for tracking. Otherwise it keeps the input order.
 */
package com.elratec.buluttan.picklocation;

import com.elratec.buluttan.base.BaseEpoxyAdapter;
import com.elratec.buluttan.model.User;
import com.elratec.buluttan.model.api.UserLocation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

final class PickLocationController extends BaseEpoxyAdapter {

  /**
   * Plain mode: rows keep input order with no highlighting, config id or tracking.
   */
  private void addLocationModels(List<UserLocation> list, String query) {
    for (UserLocation location: list) {
      addLocationModel(location, query, false, null, false);
    }
  }

  private void addLocationModel(UserLocation location, String query, Boolean highlightCurrent,
      String configLocationId, boolean trackCurrentLocation) {
    models.add(createLocationModel(location, query, highlightCurrent, configLocationId, trackCurrentLocation));
  }

  private PickLocationEpoxyModel createLocationModel(UserLocation location, String query,
      Boolean highlightCurrent, String configLocationId, boolean trackCurrentLocation) {
    PickLocationModel model = new PickLocationModel();
    model.location(location);
    model.query(query);
    model.fromConfiguration(highlightCurrent);
    model.preSelectedLocationId(configLocationId);
    model.isCurrentLocation(trackCurrentLocation);

    // The listener captures this row's location, so the event names the tapped location.
    model.clickListener((view) -> {
      EventBus.getDefault().post(new LocationHolder(location));
    });

    return model;
  }

  void updateLocations(List<UserLocation> locationList, String query, Boolean highlightCurrent, String configLocationId) {
    // Old models are dropped first, so each call fully replaces the list.
    models.clear();

    // if from configuration
    if (highlightCurrent) {

      // if there is no current location set from user, list the configuration location first if it matches any
      // user location
      if (User.get().getLocationID() == null) {
        // Only the first row with the config id is taken here. The second loop skips every row
        // with that id, so duplicates appear once.
        for (UserLocation location: locationList) {
          if (location.getLocationId().equals(configLocationId)) {
            addLocationModel(location, query, highlightCurrent, configLocationId, false);
            break;
          }
        }
        for (UserLocation location: locationList) {
          if (!location.getLocationId().equals(configLocationId)) {
            addLocationModel(location, query, highlightCurrent, configLocationId, false);
          }
        }
        // if there is a current location, check it
      } else {
        // Rows matching the current or config id are added in list order, and the current one is
        // marked for tracking. Example: [X, C, U] with config C and current U gives C, U, X.
        for (UserLocation location: locationList) {
          if (location.getLocationId().equals(User.get().getLocationID())) {
            addLocationModel(location, query, highlightCurrent, configLocationId, true);
          } else if (location.getLocationId().equals(configLocationId)) {
            addLocationModel(location, query, highlightCurrent, configLocationId, false);
          }
        }
        for (UserLocation location: locationList) {
          if (!location.getLocationId().equals(User.get().getLocationID()) && !location.getLocationId().equals(configLocationId)) {
            addLocationModel(location, query, highlightCurrent, configLocationId, false);
          }
        }
      }

    } else {
      addLocationModels(locationList, query);
    }
    // The rows were replaced after the list was shown (every search does this), so the
    // RecyclerView has to be told.
    notifyDataSetChanged();
  }
}
