/*
 * Supplies a BooleanPreference for injection by passing SharedPreferences to
 * AppModule.createDisablePersistencePref. get() resolves the SharedPreferences provider on every
 * call and hands the result to the static provideDisablePersistencePref. Callers that already hold
 * a SharedPreferences can call that method directly and skip the factory.
 */
package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.BooleanPreference;

/**
 * Builds a new BooleanPreference on each get() for the "disable_persistence" key.
 */
public final class DisablePersistencePrefFactory implements javax.inject.Provider<BooleanPreference> {
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public DisablePersistencePrefFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideDisablePersistencePref(preferencesProvider.get());
  }

  public static DisablePersistencePrefFactory create(
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new DisablePersistencePrefFactory(preferencesProvider);
  }

  public static BooleanPreference provideDisablePersistencePref(SharedPreferences preferences) {
    BooleanPreference preference = AppModule.createDisablePersistencePref(preferences);
    // A null from the module throws NullPointerException with this message here, before any
    // injection site receives it.
    dagger.internal.Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
