package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.StringPreference;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the StringPreference that AppModule.createUniqueId builds over SharedPreferences.
 */
public final class PreferencesStoreFactory implements Provider<StringPreference> {
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public StringPreference get() {
        // SharedPreferences is resolved on every get(), so each call goes back to createUniqueId.
        return proxyStore(preferencesProvider.get());
    }

    public static PreferencesStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new PreferencesStoreFactory(preferencesProvider);
    }

    public static StringPreference proxyStore(SharedPreferences preferences) {
        // A null result throws NullPointerException here rather than being injected.
        return Preconditions.checkNotNull(AppModule.createUniqueId(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
