/*
 * Builds a SettingsPresenter on each get() from a UserRepository, a DeviceInfoRepository, a
 * LocationSearcher and FirebaseAnalytics. Each is taken from its own provider and handed in that
 * order to the activity module's createSettings. A null return from the module raises
 * NullPointerException, so callers never receive null. create and the static proxy let the factory
 * be built, or the module call made, without the constructor or get().
 */
package com.elratec.buluttan.di.module;

import com.elratec.buluttan.settings.SettingsPresenter;
import com.elratec.buluttan.utils.DeviceInfoRepository;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Provider<SettingsPresenter> {
    private final ActivityModule module;

    private final Provider<UserRepository> appProvider;

    /**
     * Supplies the DeviceInfoRepository, passed second to createSettings.
     */
    private final Provider<DeviceInfoRepository> contextProvider;

    private final Provider<LocationSearcher> utilsProvider;

    /**
     * Supplies analytics, resolved last, after the LocationSearcher.
     */
    private final Provider<FirebaseAnalytics> analyticsProvider;

    public SettingsFactory(ActivityModule module, Provider<UserRepository> appProvider,
        Provider<DeviceInfoRepository> contextProvider,
        Provider<LocationSearcher> utilsProvider,
        Provider<FirebaseAnalytics> analyticsProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public SettingsPresenter get() {
        // All four providers are resolved on each call, in declaration order, and none of their
        // results is kept.
        return proxySettings(module, appProvider.get(), contextProvider.get(), utilsProvider.get(), analyticsProvider.get());
    }

    public static SettingsFactory create(ActivityModule module, Provider<UserRepository> appProvider,
            Provider<DeviceInfoRepository> contextProvider,
            Provider<LocationSearcher> utilsProvider,
            Provider<FirebaseAnalytics> analyticsProvider) {
        return new SettingsFactory(module, appProvider, contextProvider, utilsProvider, analyticsProvider);
    }

    public static SettingsPresenter proxySettings(ActivityModule instance,
            UserRepository app, DeviceInfoRepository context, LocationSearcher utils,
            FirebaseAnalytics analytics) {
        return Preconditions.checkNotNull(instance.createSettings(app, context, utils, analytics), "Cannot return null from a non-@Nullable @Provides method");
    }
}
