/*
 * Supplies a BooleanPreference by passing SharedPreferences to AppModule.createPersistencePref; it
 * differs from DisablePersistencePrefFactory only in the module method it calls. get() resolves
 * SharedPreferences on every call and delegates to the static providePersistencePref. That method
 * can be called directly when SharedPreferences is already at hand.
 */
package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.BooleanPreference;

/**
 * Builds a new BooleanPreference on each get() for the "persistence" key.
 */
public final class PersistencePrefFactory implements javax.inject.Provider<BooleanPreference> {
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public PersistencePrefFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return providePersistencePref(preferencesProvider.get());
  }

  public static PersistencePrefFactory create(
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new PersistencePrefFactory(preferencesProvider);
  }

  public static BooleanPreference providePersistencePref(SharedPreferences preferences) {
    BooleanPreference preference = AppModule.createPersistencePref(preferences);
    // A null preference fails here with NullPointerException instead of being injected.
    dagger.internal.Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
