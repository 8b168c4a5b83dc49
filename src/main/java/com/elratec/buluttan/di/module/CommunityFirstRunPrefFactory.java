/*
 * Supplies the BooleanPreference for the community_first_run key. It passes the SharedPreferences
 * from preferencesProvider to the static AppModule.createCommunityFirstRunPref, so unlike the
 * module-backed factories here it holds no module instance.
 */
package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.BooleanPreference;

public final class CommunityFirstRunPrefFactory implements javax.inject.Provider<BooleanPreference> {
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public CommunityFirstRunPrefFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // Fetches SharedPreferences from the provider and builds a new wrapper on every call.
    return provideCommunityFirstRunPref(preferencesProvider.get());
  }

  public static CommunityFirstRunPrefFactory create(
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new CommunityFirstRunPrefFactory(preferencesProvider);
  }

  public static BooleanPreference provideCommunityFirstRunPref(SharedPreferences preferences) {
    BooleanPreference preference = AppModule.createCommunityFirstRunPref(preferences);
    // Throws NullPointerException with this message if AppModule returns null.
    dagger.internal.Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
