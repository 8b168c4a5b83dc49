package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.BooleanPreference;

/**
 * Builds a new BooleanPreference for the "community_first_run" key on every get(); the key differs
 * from "first_run", so the two flags are kept under separate entries.
 */
public final class CommunityFirstRunPrefFactory implements k.a.a<BooleanPreference> {
  private final k.a.a<SharedPreferences> preferencesProvider;

  public CommunityFirstRunPrefFactory(k.a.a<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideCommunityFirstRunPref(preferencesProvider.get());
  }

  public static CommunityFirstRunPrefFactory create(
      k.a.a<SharedPreferences> preferencesProvider) {
    return new CommunityFirstRunPrefFactory(preferencesProvider);
  }

  public static BooleanPreference provideCommunityFirstRunPref(SharedPreferences preferences) {
    BooleanPreference preference = AppModule.createCommunityFirstRunPref(preferences);
    h.a.d.c(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
