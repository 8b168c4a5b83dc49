/*
 * Supplies the BooleanPreference for the location_request_denied key through the static
 * AppModule.createLocationRequestDeniedPref, which passes false where the first-run preferences
 * pass true.
 */
package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.BooleanPreference;

public final class LocationRequestDeniedPrefFactory implements javax.inject.Provider<BooleanPreference> {
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public LocationRequestDeniedPrefFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // Fetches SharedPreferences from the provider and builds a new wrapper on every call.
    return provideLocationRequestDeniedPref(preferencesProvider.get());
  }

  public static LocationRequestDeniedPrefFactory create(
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new LocationRequestDeniedPrefFactory(preferencesProvider);
  }

  public static BooleanPreference provideLocationRequestDeniedPref(SharedPreferences sharedPreferences) {
    BooleanPreference preference = AppModule.createLocationRequestDeniedPref(sharedPreferences);
    // A null from AppModule becomes a NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
