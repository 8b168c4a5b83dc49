package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.BooleanPreference;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the BooleanPreference that AppModule.createVersion230Pref builds over
 * SharedPreferences.
 */
public final class PreferencesCacheFactory implements Provider<BooleanPreference> {
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferencesCacheFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public BooleanPreference get() {
        // The module method runs again on every get(), because this factory caches nothing.
        return proxyCache(preferencesProvider.get());
    }

    public static PreferencesCacheFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new PreferencesCacheFactory(preferencesProvider);
    }

    public static BooleanPreference proxyCache(SharedPreferences preferences) {
        // A null result throws NullPointerException here rather than being injected.
        return Preconditions.checkNotNull(AppModule.createVersion230Pref(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
