package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.BooleanPreference;

/**
 * Wraps the "first_run" key with true as third argument; CommunityFirstRunPrefFactory uses a
 * different key, so the two flags are kept under separate entries.
 */
public final class FirstRunPrefFactory implements k.a.a<BooleanPreference> {
  private final k.a.a<SharedPreferences> preferencesProvider;

  public FirstRunPrefFactory(k.a.a<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideFirstRunPref(preferencesProvider.get());
  }

  public static FirstRunPrefFactory create(
      k.a.a<SharedPreferences> preferencesProvider) {
    return new FirstRunPrefFactory(preferencesProvider);
  }

  public static BooleanPreference provideFirstRunPref(SharedPreferences preferences) {
    BooleanPreference preference = AppModule.createFirstRunPref(preferences);
    h.a.d.c(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
