/*
 * Turns a StringPreference into a String for injection. get() first resolves the preference, such
 * as the one UniqueIdPrefFactory supplies, then passes it to the static proxyUniqueId, which calls
 * AppModule.readUniqueId.
 */
package com.elratec.buluttan.di.module;

import com.elratec.buluttan.utils.StringPreference;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a String that AppModule.readUniqueId reads from a StringPreference.
 */
public final class UniqueIdFactory implements Provider<String> {
    private final Provider<StringPreference> sourceProvider;

    public UniqueIdFactory(Provider<StringPreference> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public String get() {
        // Nothing is kept between calls; each get() resolves a preference and calls readUniqueId
        // anew.
        return proxyUniqueId(sourceProvider.get());
    }

    public static UniqueIdFactory create(Provider<StringPreference> sourceProvider) {
        return new UniqueIdFactory(sourceProvider);
    }

    public static String proxyUniqueId(StringPreference source) {
        // A null result from readUniqueId throws NullPointerException here instead of reaching an
        // injection site.
        return Preconditions.checkNotNull(AppModule.readUniqueId(source), "Cannot return null from a non-@Nullable @Provides method");
    }
}
