/*
 * Supplies the StringPreference type that UniqueIdFactory's provider expects, built by
 * AppModule.createUniqueId over SharedPreferences. get() resolves SharedPreferences and passes it
 * to the static proxyUniqueIdPref. Callers holding a SharedPreferences can call proxyUniqueIdPref
 * directly and skip the provider.
 */
package com.elratec.buluttan.di.module;

import android.content.SharedPreferences;

import com.elratec.buluttan.utils.StringPreference;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the StringPreference that AppModule.createUniqueId builds over SharedPreferences.
 */
public final class UniqueIdPrefFactory implements Provider<StringPreference> {
    /**
     * This holds a provider rather than a SharedPreferences instance, so the lookup waits until
     * the first get() and is repeated on each one.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public UniqueIdPrefFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public StringPreference get() {
        // SharedPreferences is resolved on every get(), so each call goes back to createUniqueId.
        return proxyUniqueIdPref(preferencesProvider.get());
    }

    public static UniqueIdPrefFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new UniqueIdPrefFactory(preferencesProvider);
    }

    public static StringPreference proxyUniqueIdPref(SharedPreferences preferences) {
        // A null result throws NullPointerException here rather than being injected.
        return Preconditions.checkNotNull(AppModule.createUniqueId(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
