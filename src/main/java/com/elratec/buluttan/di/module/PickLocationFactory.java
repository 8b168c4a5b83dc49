/*
 * Builds a PickLocationPresenter on each get(). It resolves a UserRepository and a
 * LocationSearcher from their providers, passes both to the activity module's createPickLocation,
 * and throws NullPointerException if that returns null. The static create and proxy methods give
 * the same result without an instance.
 */
package com.elratec.buluttan.di.module;

import com.elratec.buluttan.picklocation.PickLocationPresenter;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PickLocationFactory implements Provider<PickLocationPresenter> {
    private final ActivityModule module;

    /**
     * Yields the UserRepository, which is resolved before the LocationSearcher and passed first to
     * createPickLocation.
     */
    private final Provider<UserRepository> appProvider;

    private final Provider<LocationSearcher> utilsProvider;

    public PickLocationFactory(ActivityModule module, Provider<UserRepository> appProvider,
        Provider<LocationSearcher> utilsProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public PickLocationPresenter get() {
        // Each call resolves both providers again and runs createPickLocation again, and nothing
        // is cached here.
        return proxyPickLocation(module, appProvider.get(), utilsProvider.get());
    }

    public static PickLocationFactory create(ActivityModule module, Provider<UserRepository> appProvider,
            Provider<LocationSearcher> utilsProvider) {
        return new PickLocationFactory(module, appProvider, utilsProvider);
    }

    public static PickLocationPresenter proxyPickLocation(ActivityModule instance,
            UserRepository app, LocationSearcher utils) {
        // A null presenter from the module stops here with NullPointerException instead of
        // reaching the caller.
        return Preconditions.checkNotNull(instance.createPickLocation(app, utils), "Cannot return null from a non-@Nullable @Provides method");
    }
}
