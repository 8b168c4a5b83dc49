/*
 * Builds a SplashPresenter from nine dependencies: a UserRepository, a DeviceInfoRepository, a
 * LocationSearcher, a ReactiveLocationProvider, a UserLocationLoader, a UserLocationStore, a
 * String and two BooleanPreference values. get() resolves each provider in turn and passes the
 * results, in the same order, to the activity module's createSplash, throwing NullPointerException
 * if that returns null. The two preferences share one type, so only their position tells them
 * apart. The order of firstCacheProvider and secondCacheProvider must therefore match
 * createSplash's parameters in the constructor, create, get and proxySplash alike.
 */
package com.elratec.buluttan.di.module;

import com.elratec.buluttan.splash.SplashPresenter;
import com.elratec.buluttan.utils.BooleanPreference;
import com.elratec.buluttan.utils.DeviceInfoRepository;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserLocationLoader;
import com.elratec.buluttan.utils.UserLocationStore;
import com.elratec.buluttan.utils.UserRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SplashFactory implements Provider<SplashPresenter> {
    private final ActivityModule module;

    private final Provider<UserRepository> appProvider;

    private final Provider<DeviceInfoRepository> contextProvider;

    private final Provider<LocationSearcher> utilsProvider;

    private final Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> clientProvider;

    /**
     * Supplies the UserLocationLoader, passed fifth.
     */
    private final Provider<UserLocationLoader> sessionProvider;

    /**
     * Supplies the UserLocationStore, passed sixth.
     */
    private final Provider<UserLocationStore> configProvider;

    /**
     * Supplies the String passed seventh; its value is set by the binding that builds this
     * factory, not here.
     */
    private final Provider<String> stringProvider;

    /**
     * First of the two BooleanPreference providers, passed eighth, ahead of secondCacheProvider.
     * Swapping the two would still compile but would hand each preference to the other's
     * parameter.
     */
    private final Provider<BooleanPreference> firstCacheProvider;

    /**
     * Passed ninth, as the last createSplash argument.
     */
    private final Provider<BooleanPreference> secondCacheProvider;

    public SplashFactory(ActivityModule module, Provider<UserRepository> appProvider,
        Provider<DeviceInfoRepository> contextProvider,
        Provider<LocationSearcher> utilsProvider, Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> clientProvider,
        Provider<UserLocationLoader> sessionProvider,
        Provider<UserLocationStore> configProvider, Provider<String> stringProvider,
        Provider<BooleanPreference> firstCacheProvider,
        Provider<BooleanPreference> secondCacheProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.stringProvider = stringProvider;
        this.firstCacheProvider = firstCacheProvider;
        this.secondCacheProvider = secondCacheProvider;
    }

    @Override
    public SplashPresenter get() {
        // All nine providers are resolved on every call, from left to right, and nothing is cached
        // here.
        return proxySplash(module, appProvider.get(), contextProvider.get(), utilsProvider.get(), clientProvider.get(), sessionProvider.get(), configProvider.get(), stringProvider.get(), firstCacheProvider.get(), secondCacheProvider.get());
    }

    public static SplashFactory create(ActivityModule module, Provider<UserRepository> appProvider,
            Provider<DeviceInfoRepository> contextProvider,
            Provider<LocationSearcher> utilsProvider, Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> clientProvider,
            Provider<UserLocationLoader> sessionProvider,
            Provider<UserLocationStore> configProvider, Provider<String> stringProvider,
            Provider<BooleanPreference> firstCacheProvider,
            Provider<BooleanPreference> secondCacheProvider) {
        return new SplashFactory(module, appProvider, contextProvider, utilsProvider, clientProvider, sessionProvider, configProvider, stringProvider, firstCacheProvider, secondCacheProvider);
    }

    public static SplashPresenter proxySplash(ActivityModule instance,
            UserRepository app, DeviceInfoRepository context, LocationSearcher utils, pl.charmas.android.reactivelocation.ReactiveLocationProvider client,
            UserLocationLoader session, UserLocationStore config, String string,
            BooleanPreference firstCache, BooleanPreference secondCache) {
        // A null presenter from the module stops here with NullPointerException instead of
        // reaching the caller.
        return Preconditions.checkNotNull(instance.createSplash(app, context, utils, client, session, config, string, firstCache, secondCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
