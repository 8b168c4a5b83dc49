/*
 * Binds a settings location row. It attaches the shared listeners and both notification switch
 * listeners. It then sets the switch states from the comma-separated id lists and fills the icon,
 * title, description, name and delete-button visibility according to locationType. The nested
 * holder declares the row views that the view binding class fills.
 */
package com.elratec.buluttan.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.widget.NotifyingSwitch;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

abstract class SettingsPickLocationEpoxyModel
    extends BaseSettingsLocationEpoxyModel<SettingsPickLocationEpoxyModel.SettingsLocationHolder> {

  /**
   * unbind detaches both switch listeners on unbind, so a recycled holder never keeps this model's
   * listeners.
   */
  @Override
  public void bind(SettingsLocationHolder holder) {
    // bind dereferences both location and locationType below, so each must be non-null.
    super.bindCommonViews(holder);
    holder.dailyForecastSwitch.setNotifyingCheckedListener(dailyForecastCheckChangedListener);
    holder.alertSwitch.setNotifyingCheckedListener(alertCheckChangedListener);
    // The check states are recomputed on every bind, so a reused holder shows this row's values
    // and not the previous row's.
    holder.dailyForecastSwitch.setCheckedAndNotify(isDailyLocationSelected(), false);
    holder.alertSwitch.setCheckedAndNotify(isExtremeLocationSelected(), false);
    switch (locationType) {
      case HOME_LOCATION:
        {
          bindIcon(holder, R.drawable.ic_location_home);
          bindTitle(holder, location.getLocationId(), R.string.settings_location_home);
          bindLocationTitle(holder, location, R.string.settings_location_home);
          bindLocationName(holder, R.string.settings_location_tap_to_select);
          holder.deleteButton.setVisibility(View.GONE);
        }
        break;
      case WORK_LOCATION:
        {
          bindIcon(holder, R.drawable.ic_location_work);
          bindTitle(holder, location.getLocationId(), R.string.settings_location_work);
          bindLocationTitle(holder, location, R.string.settings_location_work);
          bindLocationName(holder, R.string.settings_location_tap_to_select);
          // The delete button becomes visible only when this row's id equals the selected
          // location's id. With no selected location, or a null row id, the visibility is left as
          // it was.
          if (selectedLocation != null && location.getLocationId() != null) {
            holder.deleteButton.setVisibility(
                location.getLocationId().equals(selectedLocation.getLocationId())
                    ? View.VISIBLE
                    : View.GONE);
          }
          // This runs after the id match, so -1 wins: even a row that matches hides its delete
          // button.
          if (selectedPosition == -1) {
            holder.deleteButton.setVisibility(View.GONE);
          }
        }
        break;
      case TEMP_LOCATION:
        {
          bindIcon(holder, R.drawable.ic_location_add);
          // Passing null makes bindTitle show the add text on every temporary row.
          bindTitle(holder, null, R.string.settings_location_add);
          bindLocationTitle(holder, location, R.string.settings_location_favorite);
          bindLocationName(holder, R.string.settings_location_tap_to_select);
          holder.deleteButton.setVisibility(View.GONE);
        }
        break;
      default:
        {
          bindIcon(holder, R.drawable.ic_location_favorite);
          bindTitle(holder, location.getLocationId(), R.string.settings_location_favorite);
          // The 0 fallback string id is used only when the location id is null. A non-null id
          // shows the city instead.
          bindLocationTitle(holder, location, 0);
          bindLocationName(holder, R.string.settings_location_tap_to_select);
          if (selectedLocation != null && location.getLocationId() != null) {
            holder.deleteButton.setVisibility(
                location.getLocationId().equals(selectedLocation.getLocationId())
                    ? View.VISIBLE
                    : View.GONE);
          }
          if (selectedPosition == -1) {
            holder.deleteButton.setVisibility(View.GONE);
          }
        }
        break;
    }
  }

  private void bindIcon(SettingsLocationHolder holder, int imageId) {
    holder.icon.setVisibility(View.VISIBLE);
    holder.icon.setImageResource(imageId);
  }

  /**
   * Without a name, the given text is shown. Otherwise the first non-empty choice wins:
   * neighborhood and district together, then district, then city, then default country.
   */
  private void bindLocationName(SettingsLocationHolder holder, int titleId) {
    holder.locationName.setVisibility(View.VISIBLE);
    if (location.getName() == null) {
      holder.locationName.setText(titleId);
    } else {
      String result;
      // For example, neighborhood Moda with district Kadıköy gives "Moda - Kadıköy". A
      // neighborhood with an empty district falls through to city, so "Ankara" is shown if the
      // city is Ankara.
      if (!TextUtils.isEmpty(location.getDistrict())
          && !TextUtils.isEmpty(location.getNeighborhood())) {
        result = location.getNeighborhood() + " - " + location.getDistrict();
      } else if (!TextUtils.isEmpty(location.getDistrict())) {
        result = location.getDistrict();
      } else if (!TextUtils.isEmpty(location.getCity())) {
        result = location.getCity();
      } else {
        result = location.getDefaultCountry();
      }
      holder.locationName.setText(result);
    }
  }

  /**
   * This uses the location argument, not the field. A null id shows the given string id, and
   * otherwise the city is shown.
   */
  private void bindLocationTitle(SettingsLocationHolder holder, UserLocation location, int id) {
    if (location.getLocationId() == null) {
      holder.locationTitle.setText(id);
    } else {
      holder.locationTitle.setText(location.getCity());
    }
  }

  private void bindTitle(SettingsLocationHolder holder, String id, int def) {
    // A null id always shows the add text and ignores def. For example, id "42" with the work
    // string shows the work text.
    holder.title.setText(id == null ? R.string.settings_location_add : def);
  }

  @Override
  public void unbind(SettingsLocationHolder holder) {
    // super.unbind runs first, then the switch listeners are cleared.
    super.unbind(holder);
    holder.dailyForecastSwitch.setNotifyingCheckedListener(null);
    holder.alertSwitch.setNotifyingCheckedListener(null);
  }

  // The selected ids are stored as a comma-separated list.
  private boolean isDailyLocationSelected() {
    if (dailyUserLocationId == null) {
      return false;
    }
    // Example: "7,12" splits into "7" and "12", so a row whose location id is "12" returns true.
    // Matching is exact, so " 12" with a leading space would not match.
    List<String> stringList = new LinkedList<>(Arrays.asList(dailyUserLocationId.split(",")));
    for (String dailyLocationId : stringList) {
      if (dailyLocationId.equals(location.getLocationId())) {
        return true;
      }
    }
    return false;
  }

  /**
   * This is the same exact-match scan over extremeUserLocationId, and its result sets the alert
   * switch.
   */
  private boolean isExtremeLocationSelected() {
    if (extremeUserLocationId == null) {
      return false;
    }
    List<String> stringList = new LinkedList<>(Arrays.asList(extremeUserLocationId.split(",")));
    for (String extremeLocationId : stringList) {
      if (extremeLocationId.equals(location.getLocationId())) {
        return true;
      }
    }
    return false;
  }

  static final class SettingsLocationHolder extends SettingsBaseLocationHolder {
    @BindView(R.id.settings_location_icon) ImageView icon;
    @BindView(R.id.settings_location_title) TextView title;
    @BindView(R.id.settings_location_description) TextView locationTitle;
    @BindView(R.id.settings_location_name) TextView locationName;
    @BindView(R.id.settings_notification_daily_forecasts_switch) NotifyingSwitch dailyForecastSwitch;
    @BindView(R.id.settings_notification_alert_switch) NotifyingSwitch alertSwitch;
  }
}
