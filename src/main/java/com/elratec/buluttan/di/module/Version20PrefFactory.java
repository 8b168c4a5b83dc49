/*
 * Supplies a BooleanPreference over the key chosen by the static AppModule.createVersion20Pref,
 * which passes true as its third argument. The SharedPreferences is read from preferencesProvider
 * on each get().
 */
package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.BooleanPreference;

public final class Version20PrefFactory implements javax.inject.Provider<BooleanPreference> {
  /**
   * The only dependency; no module is held because the target method is static.
   */
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public Version20PrefFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // Builds a new wrapper on every call from the SharedPreferences the provider returns then.
    return provideVersion20Pref(preferencesProvider.get());
  }

  public static Version20PrefFactory create(
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new Version20PrefFactory(preferencesProvider);
  }

  public static BooleanPreference provideVersion20Pref(SharedPreferences preferences) {
    BooleanPreference preference = AppModule.createVersion20Pref(preferences);
    // A null from AppModule becomes a NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
