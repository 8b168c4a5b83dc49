/*
 * Supplies a BooleanPreference built by AppModule.createVersion230Pref over SharedPreferences. Its
 * type matches the version230PrefProvider argument of DeviceInfoUpdaterFactory, though the
 * first-run slot there has the same type, so type alone does not pick the slot. get() resolves
 * SharedPreferences and delegates to the static proxyVersion230Pref, which callers with a
 * SharedPreferences in hand can call directly.
 */
package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.BooleanPreference;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the BooleanPreference that AppModule.createVersion230Pref builds over
 * SharedPreferences.
 */
public final class Version230PrefFactory implements Provider<BooleanPreference> {
    /**
     * Holding the provider rather than the preferences delays the SharedPreferences lookup until
     * get().
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public Version230PrefFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public BooleanPreference get() {
        // The module method runs again on every get(), because this factory caches nothing.
        return proxyVersion230Pref(preferencesProvider.get());
    }

    public static Version230PrefFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new Version230PrefFactory(preferencesProvider);
    }

    public static BooleanPreference proxyVersion230Pref(SharedPreferences preferences) {
        // A null result throws NullPointerException here rather than being injected.
        return Preconditions.checkNotNull(AppModule.createVersion230Pref(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
