/*
 * Supplies the BooleanPreference for the first_run key through the static
 * AppModule.createFirstRunPref, drawing the SharedPreferences from preferencesProvider on each
 * get().
 */
package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.BooleanPreference;

public final class FirstRunPrefFactory implements javax.inject.Provider<BooleanPreference> {
  /**
   * The only dependency; there is no module field because the target method is static.
   */
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public FirstRunPrefFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideFirstRunPref(preferencesProvider.get());
  }

  public static FirstRunPrefFactory create(
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new FirstRunPrefFactory(preferencesProvider);
  }

  public static BooleanPreference provideFirstRunPref(SharedPreferences preferences) {
    BooleanPreference preference = AppModule.createFirstRunPref(preferences);
    // A null result from AppModule becomes a NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
