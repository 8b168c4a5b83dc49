package com.elratec.buluttan.weather;

import android.app.Application;

import com.elratec.buluttan.model.repository.FirebaseRepository;
import com.elratec.buluttan.utils.LocationSearcher;
import com.elratec.buluttan.utils.UserRepository;

import k.a.a;

/**
 * Holds providers, not instances. Every call to get() resolves each dependency at that moment and
 * builds a new WeatherViewModel.
 */
public final class WeatherViewModelFactory implements a {
    private final a<Application> applicationProvider;
    private final a<DeviceInfoUpdater> sourceProvider;
    private final a<l.x> serviceProvider;
    private final a<UserRepository> helperProvider;
    private final a<LocationSearcher> networkHelperProvider;
    private final a<FirebaseRepository> repositoryProvider;

    public WeatherViewModelFactory(a<Application> applicationProvider, a<DeviceInfoUpdater> sourceProvider, a<l.x> serviceProvider, a<UserRepository> helperProvider, a<LocationSearcher> networkHelperProvider, a<FirebaseRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.sourceProvider = sourceProvider;
        this.serviceProvider = serviceProvider;
        this.helperProvider = helperProvider;
        this.networkHelperProvider = networkHelperProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static WeatherViewModelFactory create(a<Application> applicationProvider, a<DeviceInfoUpdater> sourceProvider, a<l.x> serviceProvider, a<UserRepository> helperProvider, a<LocationSearcher> networkHelperProvider, a<FirebaseRepository> repositoryProvider) {
        return new WeatherViewModelFactory(applicationProvider, sourceProvider, serviceProvider, helperProvider, networkHelperProvider, repositoryProvider);
    }

    /**
     * Builds from ready instances without touching the providers. The argument order must follow
     * the WeatherViewModel constructor.
     */
    public static WeatherViewModel newInstance(Application application, DeviceInfoUpdater source, l.x service, UserRepository helper, LocationSearcher networkHelper, FirebaseRepository repository) {
        return new WeatherViewModel(application, source, service, helper, networkHelper, repository);
    }

    @Override
    public WeatherViewModel get() {
        // Nothing is cached here. Each call queries all six providers and returns a separate view
        // model.
        return newInstance(applicationProvider.get(), sourceProvider.get(), serviceProvider.get(), helperProvider.get(), networkHelperProvider.get(), repositoryProvider.get());
    }
}
