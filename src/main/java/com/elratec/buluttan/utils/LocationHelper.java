package com.elratec.buluttan.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.elratec.buluttan.model.api.UserLocation;

import java.util.List;

public class LocationHelper {

  /**
   * Returns the last known location information.
   * 
   * @param context the context where the system service will be fetched from
   * @return returns the last known location in the {@link Location} object format. <code>null</code>
   *         if the system service is not found or there is no approved provider.
   */
  public static Location getLastKnownLocation(Context context) {
    LocationManager locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    if (locationManager == null) {
      return null;
    }
    List<String> providers = locationManager.getProviders(true);
    if (providers == null) {
      return null;
    }
    Location bestLocation = null;
    for (String provider : providers) {
      Location location = locationManager.getLastKnownLocation(provider);
      if (location == null) {
        continue;
      }
      // Each time a better location is found, the nearest known location id is stored under
      // "current" in "widgetLocations". The final write therefore belongs to the returned
      // location.
      if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {

        UserLocationStore rep = new UserLocationStore();

        LocationSearcher searcher = new LocationSearcher(rep);

        UserLocation foundLocation = searcher.findNearestLocation(location);

        // Nothing is written when no nearest location or id is found, so the earlier stored value
        // stays.
        if (foundLocation != null && foundLocation.getLocationId() != null) {
          context.getSharedPreferences("widgetLocations", Context.MODE_PRIVATE)
              .edit()
              .putString("current", foundLocation.getLocationId())
              .apply();

        }

        bestLocation = location;
      }
    }
    return bestLocation;
  }

  public static boolean isGpsEnabled(Context context) {
    LocationManager locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }
}
