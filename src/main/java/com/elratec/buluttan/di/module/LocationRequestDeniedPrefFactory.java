package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.BooleanPreference;

/**
 * Unlike the first-run and version flags, this key is created with false as its third argument;
 * ActivityModule hands it to RequestLocationPresenter as locationRequestDenied.
 */
public final class LocationRequestDeniedPrefFactory implements k.a.a<BooleanPreference> {
  private final k.a.a<SharedPreferences> preferencesProvider;

  public LocationRequestDeniedPrefFactory(k.a.a<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideLocationRequestDeniedPref(preferencesProvider.get());
  }

  public static LocationRequestDeniedPrefFactory create(
      k.a.a<SharedPreferences> preferencesProvider) {
    return new LocationRequestDeniedPrefFactory(preferencesProvider);
  }

  public static BooleanPreference provideLocationRequestDeniedPref(SharedPreferences sharedPreferences) {
    BooleanPreference preference = AppModule.createLocationRequestDeniedPref(sharedPreferences);
    h.a.d.c(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
