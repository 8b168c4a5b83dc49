/*
 * Supplies the app's SharedPreferences by calling AppModule.getAppPreferences on each get(), and
 * throws NullPointerException if that returns null. The preference factories, such as
 * FirstRunPrefFactory, take a provider of this kind.
 */
package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

public final class PreferencesFactory implements javax.inject.Provider<SharedPreferences> {
  private final AppModule module;

  public PreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module);
  }

  public static PreferencesFactory create(AppModule module) {
    return new PreferencesFactory(module);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance) {
    SharedPreferences preferences = instance.getAppPreferences();
    dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
